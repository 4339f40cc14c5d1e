/*
 * Gathers build and integration settings as read-only properties, taken from the generated
 * BuildConfig, from literals, or from system properties. Each value is fixed when an instance is
 * constructed. @Inject lets the dependency graph create instances, and AppsFlyerDeepLinkHelper
 * also constructs its own.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.BuildConfig
import co.belvirex.commondomain.integrations.IntegrationValues
import javax.inject.Inject

class BuildConfigUtil @Inject constructor() {
    val storeDomain: String = BuildConfig.STORE_DOMAIN

    val isBelvirexProd: Boolean = true

    /**
     * Holds the same name and code as externalVersionName and externalVersionCode, written as name
     * (code).
     */
    val appStoreVersion: String = "1.1 (142)"

    val parseServer: String = BuildConfig.PARSE_SERVER

    /** FourSixty's API; the system property "belvirex.fourSixtyUrl" points it elsewhere (the tests use a loopback server). */
    val fourSixtyUrl: String = System.getProperty("belvirex.fourSixtyUrl") ?: IntegrationValues.SHOPPABLE_INSTAGRAM.url

    /**
     * removeSuffix strips only a trailing api/, so a server ending in /api/ yields its parent
     * path, and any other value stays unchanged.
     */
    val mobileBelvirexUrl: String = BuildConfig.PARSE_SERVER.removeSuffix("api/")

    val launchDarklyMobileKey: String = "mob-3f9c2d4e-belvirex-android"

    /** LaunchDarkly's client endpoint; the system property "belvirex.url.launch-darkly" points it elsewhere (the tests use a loopback server). */
    val launchDarklyUrl: String = System.getProperty("belvirex.url.launch-darkly") ?: "https://clientsdk.launchdarkly.com/"

    val additionalDomains = "".split(",").map { it.trim() }

    val packageId: String = "co.belvirex.app.id_APP_ID"

    val appId: String = "APP_ID"

    val externalVersionName: String = "1.1"

    val externalVersionCode: Int = 142

    val internalVersionName: String = "12.0.1"

    val internalVersionCode: Int = 401

    val gitCommitHash: String = "680726b"

    val facebookAppId: String = ""

    val googleEcommerceId: String = ""

    val branchEnabled: Boolean = BuildConfig.BRANCH_ENABLED

    val klaviyoEnabled: Boolean = BuildConfig.KLAVIYO_ENABLED

    val klaviyoApiKey: String = ""

    val ometriaEnabled: Boolean = BuildConfig.OMETRIA_ENABLED

    val ometriaApiKey: String = ""

    val isAppsFlyerEnabled: Boolean = BuildConfig.APPSFLYER_ENABLED

    val appsFlyerOneLinkUrl: String = ""

    val appsFlyerDevKey: String = ""

    val isIterableEnabled: Boolean = BuildConfig.ITERABLE_ENABLED

    val iterableApiKey: String = ""

    val sailthruScheme: String = "link.shop.example"

    val sailthruApiKey: String = ""

    val sailthruKey: String = BuildConfig.SAILTHRU_KEY

    val sailthruSecretKey: String = ""

    val sailthruSubscribeBisKey: String = ""

    /**
     * Starts false and has a private setter, so only code inside this class can change it.
     * AppsFlyerDeepLinkHelper turns on SDK debug logging only when it is true.
     */
    var isDebugBuild: Boolean = false
        private set
}
