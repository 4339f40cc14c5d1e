/*
 * Binds the Shopify-facing interfaces to their implementations. Four of the five bindings return
 * existing singleton references, so each injection of those interfaces gets the same object. The
 * variants data source is the exception: it is constructed anew for each request and bound under
 * its concrete class rather than an interface.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface

import dagger.Module
import dagger.Provides

@Module
interface ShopifyModule {

    companion object {
        @Provides
        fun providesProductsDataSource(): ProductsDataSourceInterface = ShopifyProductsDataSource

        /**
         * Injection points must ask for ShopifyVariantsDataSource itself, because no interface
         * type is bound for it here.
         */
        @Provides
        fun providesShopifyVariantsDataSource(): ShopifyVariantsDataSource = ShopifyVariantsDataSource()

        @Provides
        fun providesRawIdHelper(): RawIdHelperInterface = RawIdHelper

        @Provides
        fun providesShopifyHelper(): ShopifyHelperInterface = ShopifyHelper

        @Provides
        fun providesShopifyStoreRepository(): ShopifyStoreRepositoryInterface = ShopifyStoreRepository
    }
}
