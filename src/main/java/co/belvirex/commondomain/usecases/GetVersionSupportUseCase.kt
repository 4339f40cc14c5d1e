package co.belvirex.commondomain.usecases

import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import javax.inject.Inject

/**
 * Whether a block that needs [featureFlagAndroidSdkVersion] runs on this app, whose SDK version is
 * [minimumVersionSupported]: dotted versions compared part by part; a block naming no version always runs.
 */
class GetVersionSupportUseCase @Inject constructor() : GetVersionSupportUseCaseInterface {

    override fun invoke(featureFlagAndroidSdkVersion: String, minimumVersionSupported: String): Boolean {
        if (featureFlagAndroidSdkVersion.isBlank()) return true
        val required = featureFlagAndroidSdkVersion.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val available = minimumVersionSupported.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(required.size, available.size)) {
            val difference = available.getOrElse(i) { 0 } - required.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return true
    }
}
