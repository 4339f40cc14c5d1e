package co.belvirex.app.utils.repositories.appstartup

import android.content.Intent
import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.models.startuprepository.GoogleAppUpdate
import co.belvirex.commondomain.pokos.DeviceInfo
import co.belvirex.commondomain.utils.SingleLiveEvent

interface AppStartUpRepositoryInterface {
    val updateTypeFromGoogleLiveData: SingleLiveEvent<GoogleAppUpdate>
    val isInitialized: Boolean

    /** Loads what the app needs from the platform before its main screen shows (throws when it can't). */
    suspend fun initialize(
        notificationId: String?,
        externalId: String?,
        segmentId: String?,
        intent: Intent,
        updateInfo: BelvirexUpdateInfo?
    ): DeviceInfo
}
