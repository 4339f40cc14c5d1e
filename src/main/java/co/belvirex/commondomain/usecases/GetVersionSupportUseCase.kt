package co.belvirex.commondomain.usecases

import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import javax.inject.Inject

/**
 * Whether a block made for the custom block SDK version [featureFlagAndroidSdkVersion] runs on this app, which supports
 * blocks from [minimumVersionSupported] on: dotted versions compared part by part; a block naming no version always runs.
 */
class GetVersionSupportUseCase @Inject constructor() : GetVersionSupportUseCaseInterface {

    override fun invoke(featureFlagAndroidSdkVersion: String, minimumVersionSupported: String): Boolean {
        if (featureFlagAndroidSdkVersion.isBlank()) return true
        val version = featureFlagAndroidSdkVersion.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val minimum = minimumVersionSupported.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(version.size, minimum.size)) {
            val difference = version.getOrElse(i) { 0 } - minimum.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return true
    }
}
