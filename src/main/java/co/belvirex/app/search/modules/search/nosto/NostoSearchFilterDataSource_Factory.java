/*
 * Builds NostoSearchFilterDataSource instances for Dagger. get() asks each of its four providers
 * for a value, in the order integration helper, search service, products data source, raw id
 * helper. It passes them to newInstance, which calls the constructor with that same argument
 * order. create only wraps the providers without resolving any of them, so dependencies are
 * resolved only when get() is called.
 */
package co.belvirex.app.search.modules.search.nosto;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NostoSearchFilterDataSource_Factory implements Factory<NostoSearchFilterDataSource> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<NostoService> searchServiceProvider;

  private final Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  public NostoSearchFilterDataSource_Factory(Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.shopifyProductsDataSourceProvider = shopifyProductsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
  }

  @Override
  public NostoSearchFilterDataSource get() {
    // Each call to get() constructs a new NostoSearchFilterDataSource. Only the four dependencies
    // may be shared between instances, depending on how their providers are scoped.
    return newInstance(integrationHelperProvider.get(), searchServiceProvider.get(), shopifyProductsDataSourceProvider.get(), rawIdHelperProvider.get());
  }

  public static NostoSearchFilterDataSource_Factory create(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    return new NostoSearchFilterDataSource_Factory(integrationHelperProvider, searchServiceProvider, shopifyProductsDataSourceProvider, rawIdHelperProvider);
  }

  public static NostoSearchFilterDataSource newInstance(IntegrationHelper integrationHelper,
      NostoService searchService, ProductsDataSourceInterface shopifyProductsDataSource,
      RawIdHelperInterface rawIdHelper) {
    // No null check runs here, unlike the filter factory in the search module, because a
    // constructor call cannot yield null.
    return new NostoSearchFilterDataSource(integrationHelper, searchService, shopifyProductsDataSource, rawIdHelper);
  }
}
