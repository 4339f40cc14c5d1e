/*
 * Answers whether a flag-supplied SDK version meets a minimum supported version.
 */
package co.belvirex.commondomain.interfaces

interface GetVersionSupportUseCaseInterface {
    operator fun invoke(featureFlagAndroidSdkVersion: String, minimumVersionSupported: String): Boolean
}
