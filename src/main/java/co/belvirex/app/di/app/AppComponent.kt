/*
 * Declares the app-level Dagger graph. It merges the listed modules with the bindings exposed by
 * RepositoryComponent and IntegrationComponent, and its getters hand selected objects to code that
 * is not injected. An AppComponent can only be created through its Builder, which needs the
 * Application and both dependency components before build(). Any key that a dependency component
 * already exposes must not also be bound in these modules, or Dagger reports the key as bound
 * multiple times.
 */
package co.belvirex.app.di.app

import android.app.Application

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.usecases.FirstLaunchUseCase
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.app.utils.usecases.checkout.ConvertLineItemToCartItemUseCase
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.multiplatform.persistence.VaultManager

import dagger.BindsInstance
import dagger.Component

import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

@Component(
    modules = [
        ApplicationContextModule::class,
        BelvirexBaseApplicationModule::class,
        PagesApiModule::class,
        AnalyticsModule::class,
        CoroutineModule::class,
        LoggingModule::class,
        NetworkModule::class,
        PersistenceModule::class,
        ShopifyModule::class,
        BelvirexModule::class,
        ViewModule::class,
        UserModule::class,
        PushModule::class,
        FeatureFlagModule::class,
        CustomBlockModule::class,
        NavigationModule::class,
        DataStoreModule::class
    ],
    dependencies = [RepositoryComponent::class, IntegrationComponent::class]
)
interface AppComponent {

    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        @BindsInstance fun application(application: Application): Builder
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        fun integrationComponent(integrationComponent: IntegrationComponent): Builder
    }

    /**
     * These getters let code outside injection pull objects from the graph. The component declares
     * no scope, so each read may build a new instance unless the provider returns a shared object.
     */
    val vaultManager: VaultManager
    val convertLineItemToCartItemUseCase: ConvertLineItemToCartItemUseCase
    val addItemsToCartUseCase: AddItemsToCartUseCase
    val launchDarkly: LaunchDarklyFeatureFlagInterface
    val firstLaunchUseCase: FirstLaunchUseCase
    val productsDataSource: ProductsDataSourceInterface
    val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface
    val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface
    val customBlockActionListener: CustomBlockActionListener

    /**
     * DataStoreModule fills this set with the pending-discounts store only, not the Nosto session
     * store.
     */
    @ClearOnLogout fun dataStores(): Set<DataStore<Preferences>>

    @Named("IO")
    fun ioDispatcher(): CoroutineDispatcher
}
