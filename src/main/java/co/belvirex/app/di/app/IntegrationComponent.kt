/*
 * Builds the graph for third-party integrations from IntegrationModule and the shared modules, and
 * takes repository bindings from RepositoryComponent. It exposes integration helpers, analytics
 * managers and SDK-related objects. AppComponent lists it as a dependency, so everything exposed
 * here becomes injectable there. An IntegrationComponent therefore has to be built before it is
 * passed to AppComponent's builder. Its own Builder needs the Application and a
 * RepositoryComponent before build().
 */
package co.belvirex.app.di.app

import android.app.Application

import co.belvirex.app.analytics.managers.BranchAnalyticsManager
import co.belvirex.app.analytics.managers.IterableAnalyticsManager
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager
import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.analytics.KlaviyoAnalyticsManager
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.branch.BranchTidExtractionHandler
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableMarketingDeepLinkHandler
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface
import co.belvirex.app.utils.sailthru.Sailthru

import dagger.BindsInstance
import dagger.Component

import javax.inject.Named
import javax.inject.Provider

@Component(
    modules = [
        ApplicationContextModule::class,
        BelvirexBaseApplicationModule::class,
        AnalyticsModule::class,
        CoroutineModule::class,
        LoggingModule::class,
        NetworkModule::class,
        PersistenceModule::class,
        PushModule::class,
        IntegrationModule::class,
        UserModule::class
    ],
    dependencies = [RepositoryComponent::class]
)
interface IntegrationComponent {

    @Component.Builder
    interface Builder {
        fun build(): IntegrationComponent

        @BindsInstance
        fun application(application: Application): Builder

        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
    }

    val branchTidExtractionHandler: BranchTidExtractionHandler
    /**
     * Returns the IntegrationHelper object itself, because the module provides the object rather
     * than a new instance.
     */
    fun integrationHelper(): IntegrationHelper
    /**
     * These results are nullable. For nostoSearch and sailthruMarketing, the module returns null
     * when the settings lookup yields nothing of the expected type, so callers must handle null.
     */
    fun nostoSearch(): NostoSearchIntegration?
    fun sailthru(): Sailthru?
    @Named("SailthruMarketing") fun sailthruMarketing(): SailthruIntegration?

    val iterablePushNotificationHelper: IterablePushNotificationHelperInterface
    val iterableIntegrationHelper: IterableIntegrationHelperInterface
    val ometriaIntegrationHelper: OmetriaIntegrationHelperInterface
    val branchIntegrationHelper: BranchIntegrationHelperInterface
    val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface
    /**
     * Each get() reruns IntegrationModule.ometriaAnalyticsManager. Every manager obtained this way
     * therefore reads the Ometria namespace from the settings as they stand at that call.
     */
    val ometriaAnalyticsManagerProvider: Provider<OmetriaAnalyticsManager>
    @Named("Iterable") val iterableAnalyticsManager: IterableAnalyticsManager
    @Named("Branch") val branchAnalyticsManager: BranchAnalyticsManager
    val klaviyoAnalyticsManager: KlaviyoAnalyticsManager
    val iterableMarketingDeepLinkHandler: IterableMarketingDeepLinkHandler
}
