package co.belvirex.app.models.startuprepository

import android.content.Intent
import co.belvirex.app.utils.enums.GoogleAppUpdateType

/**
 * Data class for handling Google Play App Update logic.
 */
data class GoogleAppUpdate(
    val intent: Intent,
    val type: GoogleAppUpdateType,
)
