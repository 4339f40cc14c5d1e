/*
 * Wires the product recommendations feature into Dagger by binding the repository interface and
 * building the Nosto pieces it relies on. The Nosto service is a Retrofit client authorised with
 * the Nosto integration key. The session state machine calls that service to open sessions and
 * keeps session strings in a named Preferences DataStore. The data source combines the lazily
 * created service, the state machine and the home page URL of the enabled Nosto integration, while
 * product lookups go to the Shopify products data source.
 */
package co.belvirex.app.productrecommendations.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import co.belvirex.app.di.app.DataStoreModule
import co.belvirex.app.di.app.IntegrationModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productrecommendations.integrations.NostoIntegration
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSource
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface
import co.belvirex.app.productrecommendations.nosto.utils.NostoUserSessionStateMachine
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepository
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.BasicAuthHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.flow.first

@Module(
    includes = [
        DataStoreModule::class,
        IntegrationModule::class,
        LoggingModule::class,
        NetworkModule::class,
        UserModule::class
    ]
)
interface InternalProductRecommendationsFeature {

    /**
     * Dagger constructs ProductRecommendationsRepository itself, and every request for the
     * interface receives that class.
     */
    @Binds
    fun bindsProductRecommendationsRepository(
        repo: ProductRecommendationsRepository
    ): ProductRecommendationsRepositoryInterface

    companion object {

        /**
         * Wrapping the service in Lazy defers building the Retrofit client until the data source
         * first calls get on it. The home page URL comes from the first settings integration that
         * is both a NostoIntegration and enabled. If there is none, null is passed, and the cast
         * cannot fail because the filter already checked the type.
         */
        @Provides
        fun providesNostoDataSource(
            client: Lazy<NostoProductRecommendationsService>,
            sessionStateMachine: SessionStateMachine,
            integrationHelper: IntegrationHelper
        ): NostoDataSourceInterface {
            return NostoDataSource(
                client,
                sessionStateMachine,
                integrationHelper.getIntegrationsFromSettings().firstOrNull { it is NostoIntegration && it.enabled }?.let { nostoIntegration ->
                    (nostoIntegration as NostoIntegration).homePageUrl
                }
            )
        }

        @Provides
        fun providesNostoSessionStateMachine(
            @Named("NostoSessionDataStore") nostoSessionDataStore: DataStore<Preferences>,
            client: NostoProductRecommendationsService,
            logHelperInterface: LogHelperInterface,
            userRepositoryInterface: UserRepositoryInterface,
            appSwitchRepository: AppSwitchRepositoryInterface
        ): SessionStateMachine {
            // Each dependency is passed as a lambda, so session, app and user values are read when
            // the state machine invokes them, not at provision time. Missing app or user ids
            // become empty strings. Reads take the first DataStore snapshot and yield null for an
            // absent key, and each store is its own edit transaction.
            return NostoUserSessionStateMachine(
                newSession = { client.newSession().data.newSession },
                logger = logHelperInterface,
                currentAppId = { appSwitchRepository.getCurrentAppId().orEmpty() },
                currentUserId = { userRepositoryInterface.getUserId().orEmpty() },
                getPersistedString = {
                    nostoSessionDataStore.data.first()[stringPreferencesKey(it)]
                },
                storePersistedString = { key, value ->
                    nostoSessionDataStore.edit { it[stringPreferencesKey(key)] = value }
                }
            )
        }

        @Provides
        fun providesProductsDataSource(): ProductsDataSourceInterface{
            // ShopifyProductsDataSource is an object, so every injection receives the same
            // instance.
            return ShopifyProductsDataSource
        }

        @Provides
        fun providesNostoIntegration(
            integrationHelper: IntegrationHelper
        ): Integration? {
            // The return type is nullable because getIntegration can return null, so consumers of
            // this binding must handle a missing Nosto integration.
            return integrationHelper.getIntegration(IntegrationValues.NOSTO)
        }

        @Provides
        fun providesNostoService(
            integrationHelper: IntegrationHelper,
            retrofitHelper: RetrofitHelper
        ): NostoProductRecommendationsService {
            // The Authorization header value is computed once, when the client is built, using the
            // Nosto integration key as the basic-auth password. If no Nosto integration exists,
            // that key is null.
            return retrofitHelper
                .createClient(
                    IntegrationValues.NOSTO.url,
                    listOf("Authorization" to BasicAuthHelper.value(
                        password = integrationHelper.getIntegration(IntegrationValues.NOSTO)?.key
                    ))
                )
                .create(NostoProductRecommendationsService::class.java)
        }
    }
}
