/*
 * initialize runs startup in a fixed order. Parse is set up first, and device info is then read on
 * the IO dispatcher. The application, app config and theme are then fetched concurrently inside a
 * coroutineScope. The application is awaited before analytics setup, the Shopify client and the
 * shop fetch; the config and theme are awaited last. A failure in any fetch fails initialize.
 * Product badges load in a launch that swallows its errors, and the scope still waits for it.
 * Feature setup, the optional update check and isInitialized come only after the whole scope
 * succeeds.
 */
package co.belvirex.app.utils.repositories.appstartup

import android.app.Application
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.models.startuprepository.GoogleAppUpdate
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.shop.ShopifyShopDataSource
import co.belvirex.app.utils.enums.GoogleAppUpdateType
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.parsestartup.ParseStartUpRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.parsestartup.ParseStartUpRepositoryInterface
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.pokos.DeviceInfo
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import com.belvirex.tracker.BelvirexTracker
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.parse.ParseInstallation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The app's start: Parse, the app and its settings, the app config and the theme from the platform, the analytics
 * managers set up, then checkout and cart, and the in-app update the store and the platform ask for.
 */
class AppStartUpRepository(
    val cartRepository: CartRepositoryInterface,
    val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val themesRepository: ThemesRepositoryInterface,
    private val application: Application = BelvirexBaseApplication.getInstance(),
    private val parseStartUpRepository: ParseStartUpRepositoryInterface = ParseStartUpRepository(application),
    private val appConfigRepository: AppConfigRepository = AppConfigRepository,
    private val appMobileUpdateRepository: AppMobileUpdateRepositoryInterface = AppMobileUpdateRepository,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
) : AppStartUpRepositoryInterface {

    /**
     * A SingleLiveEvent, so an update event posted here is delivered once rather than replayed to
     * each new observer.
     */
    override val updateTypeFromGoogleLiveData = SingleLiveEvent<GoogleAppUpdate>()

    /**
     * Set true only at the very end of a successful initialize. Any step that throws leaves it
     * false.
     */
    override var isInitialized: Boolean = false
        private set

    /**
     * Returns the device info read at startup. notificationId, externalId and segmentId go only to
     * analytics, and intent travels only with an update event.
     */
    override suspend fun initialize(
        notificationId: String?,
        externalId: String?,
        segmentId: String?,
        intent: Intent,
        updateInfo: BelvirexUpdateInfo?
    ): DeviceInfo {
        // Must come first, because the ParseInstallation reads below need Parse to be set up.
        parseStartUpRepository.initializeParse(
            ConfigDataSource.parseApplicationId,
            ConfigDataSource.parseClientKey,
            ConfigDataSource.parseServer
        )
        // A null app id becomes an empty string instead of stopping startup.
        val appId = appSwitchRepository.getCurrentAppId().orEmpty()
        // The current notification permission. It is passed both to the application fetch and to
        // every analytics manager.
        val isPushEnabled = NotificationManagerCompat.from(application).areNotificationsEnabled()
        // A var set inside the withContext block, because that block's result is the DeviceInfo.
        var prevPushEnabled: Boolean? = null
        // The installation reads and Tasks.await block, and Tasks.await must not run on the main
        // thread, so this moves to the IO dispatcher.
        val deviceInfo = withContext(Dispatchers.IO) {
            // the push state that this device's installation kept from the last start
            prevPushEnabled = ParseInstallation.getCurrentInstallation().get("pushEnabled") as? Boolean
            // deviceId is the Parse installation's id.
            DeviceInfo(
                deviceId = ParseInstallation.getCurrentInstallation().installationId,
                // No token while Firebase is not set up on the device
                pushToken = runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrNull()
            )
        }
        coroutineScope {
            val app = async {
                // A missing push token or device id is sent as an empty string. integrationSupport
                // sends each flag as a name/"enabled" map: with Iterable on, the map is {"name":
                // "iterable", "enabled": "true"}.
                parseStartUpRepository.fetchApplication(
                    appId,
                    isPushEnabled,
                    deviceInfo.pushToken.orEmpty(),
                    deviceInfo.deviceId.orEmpty(),
                    integrationSupport()
                )
            }
            val appConfig = async { appConfigRepository.fetchAppConfig(appId) }
            val theme = async { themesRepository.fetchTheme(appId) }
            // the badges the product lists and pages show by product tag (none when the service fails)
            launch { runCatching { ProductBadgesRepository.init() } }
            // Awaited first, because the Shopify client set up below takes its API key from the
            // application stored here.
            belvirexConfiguration.app = app.await()
            AnalyticsHelper.onSettingsLoaded(application)
            // Every manager gets the same parameters. Tracking opt-out is the negation of the
            // ad-tracking opt-in.
            AnalyticsHelper.managers.forEach {
                it.setup(
                    context = application,
                    appId = appId,
                    // the push that opened the app, if one did
                    appLauncherSource = notificationId ?: externalId,
                    externalBuild = buildConfigUtil.externalVersionCode.toString(),
                    gitCommitHash = buildConfigUtil.gitCommitHash,
                    prevPushEnabled = prevPushEnabled,
                    isPushEnabled = isPushEnabled,
                    pushToken = deviceInfo.pushToken,
                    segmentId = segmentId,
                    isOptedOutOfTracking = !AnalyticsHelper.adTrackingOptIn,
                    isProd = buildConfigUtil.isBelvirexProd,
                    onSessionIdChanged = { sessionId -> BelvirexTracker.sessionId = sessionId }
                )
            }
            // A null application or API key gives an empty key rather than skipping client setup.
            ShopifyHelper.setupClient(application, buildConfigUtil.storeDomain, belvirexConfiguration.app?.shopifyApiKey.orEmpty())
            // Runs in this coroutine after setupClient, not alongside the other fetches, and
            // stores the shop on the shared configuration.
            belvirexConfiguration.shop = ShopifyShopDataSource.fetchShop()
            // The results are not used here. Awaiting rethrows a failure at this point, and the
            // scope would wait for both anyway.
            appConfig.await()
            theme.await()
        }
        // Runs only after the whole scope has finished, so the application, shop, config and theme
        // are all in place.
        initBelvirexFeatures()
        // With no update info, no update check is made.
        updateInfo?.let { postAppUpdateType(it, intent) }
        isInitialized = true
        return deviceInfo
    }

    private suspend fun initBelvirexFeatures() =
        withContext(Dispatchers.IO, AppStartUpRepositoryInitBelvirexFeaturesClosure2(this))

    private suspend fun postAppUpdateType(updateInfo: BelvirexUpdateInfo, intent: Intent) {
        val type = appMobileUpdateRepository.getAppUpdateType(updateInfo)
        // NONE posts nothing, so observers get an event only for an actual update type.
        if (type != GoogleAppUpdateType.NONE) {
            updateTypeFromGoogleLiveData.postValue(GoogleAppUpdate(intent, type))
        }
    }

    /** The integrations this build supports, as the platform's installation records them. */
    private fun integrationSupport(): List<Map<String, String>> = listOf(
        "branch" to buildConfigUtil.branchEnabled,
        "klaviyo" to buildConfigUtil.klaviyoEnabled,
        "ometria" to buildConfigUtil.ometriaEnabled,
        "appsflyer" to buildConfigUtil.isAppsFlyerEnabled,
        "iterable" to buildConfigUtil.isIterableEnabled,
    ).map { (name, enabled) -> mapOf("name" to name, "enabled" to enabled.toString()) }
}
