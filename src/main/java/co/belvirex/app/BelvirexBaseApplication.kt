/*
 * Application class that builds the app's dependency components in a fixed order at process start
 * and exposes them, plus the feature modules, to the rest of the code. onCreate publishes the
 * instance first. It then builds the repository component, which the integration, app and themes
 * components each take, and next the integration component, which the app component takes. Feature
 * objects are lazy and built on first read; several read the lateinit components, so they cannot
 * be read before onCreate. Startup failures are stored, not thrown, and a later initializer drains
 * them through consumeStartupExceptions.
 */
package co.belvirex.app

import android.app.Application

import co.belvirex.app.blockspage.di.BlocksPageFeatureInterface
import co.belvirex.app.blockspage.view.di.BlocksPageProvider
import co.belvirex.app.di.app.ActivityComponent
import co.belvirex.app.di.app.AppComponent
import co.belvirex.app.di.app.DaggerAppComponent
import co.belvirex.app.di.app.DaggerIntegrationComponent
import co.belvirex.app.di.app.DaggerRepositoryComponent
import co.belvirex.app.di.app.DaggerThemesComponent
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ThemesComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.di.app.DaggerVersionsComponent
import co.belvirex.app.di.dynamicfeatures.dagger.DaggerAccountFeatureComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import co.belvirex.app.initializers.AppInitializers
import co.belvirex.app.referral.ReferralFeatureImpl
import co.belvirex.app.search.modules.search.SearchFeatureImpl
import co.belvirex.app.smsoptin.SmsOptInFeatureImpl
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.SailthruAnalyticsManager
import co.belvirex.app.utils.customnotification.CustomPushNotificationHelper
import co.belvirex.app.utils.helpers.AppsFlyerDeepLinkHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepository
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface
import co.belvirex.app.utils.sailthru.Sailthru

import co.belvirex.webbridgepages.di.InternalWebBridgePagesFeature
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import co.belvirex.webbridgepages.di.WebBridgePagesFeatureImpl
import co.belvirex.webbridgepages.di.WebBridgePagesFeatureInterface

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class BelvirexBaseApplication : Application() {

    /**
     * Process-wide scope on the main thread; because of SupervisorJob, one failing child coroutine
     * does not cancel the scope or its other children.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * These components are assigned once in onCreate, and the private setters keep other classes
     * from replacing them; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repositoryComponent: RepositoryComponent
        private set
    lateinit var integrationComponent: IntegrationComponent
        private set
    lateinit var appComponent: AppComponent
        private set
    lateinit var themesComponent: ThemesComponent
        private set
    lateinit var appStartUpRepository: AppStartUpRepositoryInterface
        private set
    /**
     * Nullable and publicly writable, unlike the components above; it stays null until some other
     * class sets it.
     */
    var activityComponent: ActivityComponent? = null
    /** Google Play's in-app updates: the Play Store is the host (a test hands in the library's FakeAppUpdateManager). */
    lateinit var appUpdateManager: AppUpdateManager

    /**
     * Kotlin lazy is synchronized by default, so each feature is created at most once, even when
     * two threads read it first at the same time.
     */
    val referralFeature: ReferralFeatureInterface by lazy {
        ReferralFeatureImpl.Provider.get(object : ReferralFeatureInterface.Dependencies {})
    }
    val loyaltyFeature: LoyaltyFeatureInterface by lazy { co.belvirex.app.loyalty.LoyaltyFeatureImpl }
    /**
     * On first read this builds from the onCreate components, a freshly created versions
     * component, and webBridgePageCache, which it forces into existence as well.
     */
    val accountFeature: AccountFeatureInterface by lazy {
        DaggerAccountFeatureComponent.builder().belvirexApplication(this).repositoryComponent(repositoryComponent)
            .integrationComponent(integrationComponent).versionsComponent(DaggerVersionsComponent.create())
            .webBridgePageCache(webBridgePageCache).build().accountFeature()
    }
    val ugcFeature: co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface by lazy {
        co.belvirex.app.ugc.UGCFeatureImpl.Provider.get(object : co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface.Dependencies {})
    }
    val searchFeature: SearchFeatureInterface by lazy {
        // The dependencies return the components through functions, so the values are read when
        // the feature asks for them, not when the object is made.
        SearchFeatureImpl.Provider.get(object : SearchFeatureInterface.Dependencies {
            override val belvirexBaseApplication = this@BelvirexBaseApplication
            override fun integrationComponent() = integrationComponent
            override fun repositoryComponent() = repositoryComponent
        })
    }
    val smsOptInFeature: SmsOptInFeatureInterface by lazy {
        SmsOptInFeatureImpl.Provider.get(object : SmsOptInFeatureInterface.Dependencies {})
    }
    val blocksPageFeature: BlocksPageFeatureInterface by lazy {
        BlocksPageProvider.get(object : BlocksPageFeatureInterface.Dependencies {})
    }
    val webBridgePagesFeature: WebBridgePagesFeatureInterface by lazy {
        WebBridgePagesFeatureImpl.Provider.get(object : WebBridgePagesFeatureInterface.Dependencies {})
    }
    val webBridgePageCache: WebBridgePageCacheInterface by lazy { InternalWebBridgePagesFeature.providesWebBridgePageCache() }

    /** What failed at the start before the crash reporter ran; Bugsnag's initializer reports them. */
    private val startupExceptions = mutableListOf<Throwable>()

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code run by the steps below can already reach the
        // application through instance.
        instance = this
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Built first because each of the next three component builders takes it.
        repositoryComponent = DaggerRepositoryComponent.builder().application(this).build()
        integrationComponent = DaggerIntegrationComponent.builder()
            .application(this)
            .repositoryComponent(repositoryComponent)
            .build()
        integrationComponent.branchIntegrationHelper.setupApplicationInstance(this)
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .repositoryComponent(repositoryComponent)
            .integrationComponent(integrationComponent)
            .build()
        themesComponent = DaggerThemesComponent.builder().repositoryComponent(repositoryComponent).build()
        appStartUpRepository = AppStartUpRepository(
            cartRepository = repositoryComponent.cartRepository,
            themesRepository = repositoryComponent.themesRepository
        )
        // Five analytics managers are registered: four come from the integration component (one
        // through a provider queried here) and one is created directly.
        AnalyticsHelper.init(
            this,
            listOf(
                integrationComponent.branchAnalyticsManager,
                integrationComponent.klaviyoAnalyticsManager,
                integrationComponent.iterableAnalyticsManager,
                integrationComponent.ometriaAnalyticsManagerProvider.get(),
                SailthruAnalyticsManager()
            )
        )
        CustomPushNotificationHelper.init(this)
        // Both calls share one runCatching: if the first throws, the deep-link setup is skipped
        // and the exception is stored instead of ending onCreate.
        runCatching {
            Sailthru.init()
            AppsFlyerDeepLinkHelper.onApplicationCreate(this, BuildConfigUtil().appsFlyerDevKey)
        }.onFailure { startupExceptions.add(it) }
        // Runs after the guarded block, so any stored exception is already in the list when the
        // initializers start.
        AppInitializers().init(this)
    }

    /**
     * Returns a copy and empties the list, so each stored exception is handed out once and a
     * second call returns nothing.
     */
    fun consumeStartupExceptions(): Iterable<Throwable> = startupExceptions.toList().also { startupExceptions.clear() }

    companion object {
        /**
         * Reading it before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BelvirexBaseApplication
            private set

        /**
         * The property instance already compiles to a JVM getter named getInstance, so this
         * function is renamed requireInstance to avoid a clashing signature.
         */
        @JvmName("requireInstance")
        fun getInstance(): BelvirexBaseApplication = instance
    }
}
