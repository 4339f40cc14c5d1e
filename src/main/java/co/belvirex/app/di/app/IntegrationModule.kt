/*
 * Wires third-party integrations into Dagger. @Binds methods map the helper and analytics-manager
 * interfaces to their implementations. The companion's @Provides methods derive SDK instances,
 * Retrofit services and settings-based integrations from those helpers. Asking for IterableApi,
 * Branch or Ometria goes through the matching helper interface binding. Integration lookups pass
 * IntegrationValues keys to IntegrationHelper and apply a safe cast, so an absent integration
 * becomes null rather than an exception.
 */
package co.belvirex.app.di.app

import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.managers.BranchAnalyticsManager
import co.belvirex.app.analytics.managers.IterableAnalyticsManager
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager
import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.ometria.OmetriaIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.analytics.KlaviyoAnalyticsManager
import co.belvirex.app.utils.apiservices.KlaviyoService
import co.belvirex.app.utils.branch.BranchIntegrationHelper
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableApiService
import co.belvirex.app.utils.iterable.IterableIntegrationHelper
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.commondomain.integrations.IntegrationValues

import com.android.ometriasdk.core.Ometria
import com.iterable.iterableapi.IterableApi

import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides

import io.branch.referral.Branch

import javax.inject.Named

@Module
interface IntegrationModule {

    /**
     * A request for a helper interface is served by the concrete helper, so Dagger must be able to
     * construct that helper or find it bound elsewhere in the graph.
     */
    @Binds
    fun providesIterableIntegrationHelper(iterableIntegrationHelper: IterableIntegrationHelper) : IterableIntegrationHelperInterface

    @Binds
    fun providesOmetriaIntegrationHelper(ometriaIntegrationHelper: OmetriaIntegrationHelper) : OmetriaIntegrationHelperInterface

    @Binds
    fun providesBranchIntegrationHelper(branchIntegrationHelper: BranchIntegrationHelper) : BranchIntegrationHelperInterface

    @Binds
    fun providesKlaviyoIntegrationHelper(klaviyoIntegrationHelper: KlaviyoIntegrationHelper) : KlaviyoIntegrationHelperInterface

    @Binds
    @Named("Iterable")
    fun iterableAnalyticsManager(iterableAnalyticsManager: IterableAnalyticsManager): AnalyticsManagerInterface

    @Binds
    @Named("Branch")
    fun branchAnalyticsManager(branchAnalyticsManager: BranchAnalyticsManager): AnalyticsManagerInterface

    @Binds
    @Named("Klaviyo")
    fun klaviyoAnalyticsManager(klaviyoAnalyticsManager: KlaviyoAnalyticsManager): AnalyticsManagerInterface

    companion object {

        /**
         * Hands out the IntegrationHelper object itself, so every consumer shares one helper.
         */
        @Provides
        fun providesIntegrationHelper() = IntegrationHelper

        @Provides
        fun providesSailthru() = Sailthru.getInstance()

        @Provides
        @Named("SailthruMarketing")
        fun providesSailthruMarketing(integrationHelper: IntegrationHelper): SailthruIntegration? {
            // The safe cast yields null when the lookup returns null or an integration of another
            // class, so consumers receive null instead of a ClassCastException.
            return integrationHelper.getIntegrationIfEnabled(IntegrationValues.SAILTHRU_MARKETING) as? SailthruIntegration
        }

        @Provides
        fun iterableApiInstance(iterableIntegrationHelper: IterableIntegrationHelperInterface): IterableApi {
            // This binding is declared non-null, while the Branch and Ometria instances below are
            // nullable and must be injected as nullable types.
            return iterableIntegrationHelper.getInstance()
        }

        @Provides
        fun branchApiInstance(branchIntegrationHelper: BranchIntegrationHelperInterface): Branch? {
            return branchIntegrationHelper.getInstance()
        }

        @Provides
        fun ometriaApiInstance(ometriaIntegrationHelper: OmetriaIntegrationHelperInterface): Ometria? {
            return ometriaIntegrationHelper.instance
        }

        @Provides
        fun iterableService(
            preferencesHelper: PreferencesHelperInterface,
            retrofitHelper: RetrofitHelper
        ): IterableApiService {
            // The API key is read from preferences once, when the service is built. A key saved
            // later is not seen by a service that already exists, and a missing key becomes an
            // empty header value instead of a failure.
            return retrofitHelper.createClient(
                IntegrationValues.ITERABLE.url,
                listOf("Api-Key" to (preferencesHelper.getIterableApiKey() ?: ""))
            ).create(IterableApiService::class.java)
        }

        @Provides
        fun klaviyoService(
            preferencesHelper: PreferencesHelperInterface,
            retrofitHelper: RetrofitHelper
        ): KlaviyoService {
            // Follows the same pattern as iterableService, but sends the key under the
            // Klaviyo-API-Key header and uses the KLAVIYO url.
            return retrofitHelper.createClient(
                IntegrationValues.KLAVIYO.url,
                listOf("Klaviyo-API-Key" to (preferencesHelper.getKlaviyoApiKey() ?: ""))
            ).create(KlaviyoService::class.java)
        }

        @Provides
        fun providesNostoSearchIntegration(
            integrationHelper: IntegrationHelper
        ) : NostoSearchIntegration? {
            return integrationHelper.getIntegrationIfEnabled(IntegrationValues.NOSTO_SEARCH) as? NostoSearchIntegration
        }

        /**
         * The Ometria instance arrives as a Lazy, so it is resolved on the manager's first get()
         * and then cached by that Lazy, not when the manager is constructed.
         */
        @Provides
        fun ometriaAnalyticsManager(
            ometriaApi: Lazy<Ometria?>,
            integrationHelper: IntegrationHelper
        ): OmetriaAnalyticsManager =
            OmetriaAnalyticsManager(
                ometriaApi, ((integrationHelper.getIntegrationsFromSettings()).find {
                    // The namespace comes from the first settings integration that is an enabled
                    // OmetriaIntegration. Given a disabled Ometria with namespace "a" followed by
                    // an enabled one with "b", the result is "b". With no enabled match, or a null
                    // namespace, orEmpty gives an empty string.
                    it is OmetriaIntegration && it.enabled }
                        as? OmetriaIntegration)?.namespace.orEmpty()
            )
    }
}
