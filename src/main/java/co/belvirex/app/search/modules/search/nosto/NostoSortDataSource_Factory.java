/*
 * Dagger Factory for NostoSortDataSource. It keeps one Provider per constructor argument, and on
 * each get() it pulls a value from every provider and builds a new instance through newInstance.
 * The create method wraps four providers in a factory. newInstance is the one method here that
 * calls the constructor, and it takes values already resolved. Every method keeps the
 * constructor's argument order: integration helper, search service, products data source, raw ID
 * helper.
 */
package co.belvirex.app.search.modules.search.nosto;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.nosto.NostoService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NostoSortDataSource_Factory implements Factory<NostoSortDataSource> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<NostoService> searchServiceProvider;

  private final Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  public NostoSortDataSource_Factory(Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.shopifyProductsDataSourceProvider = shopifyProductsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
  }

  @Override
  public NostoSortDataSource get() {
    // Nothing is cached here. Each call builds a new data source from whatever the four providers
    // return at that moment.
    return newInstance(integrationHelperProvider.get(), searchServiceProvider.get(), shopifyProductsDataSourceProvider.get(), rawIdHelperProvider.get());
  }

  public static NostoSortDataSource_Factory create(Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    return new NostoSortDataSource_Factory(integrationHelperProvider, searchServiceProvider, shopifyProductsDataSourceProvider, rawIdHelperProvider);
  }

  // Static, so code that already holds the four dependencies can build the data source without
  // providers.
  public static NostoSortDataSource newInstance(IntegrationHelper integrationHelper,
      NostoService searchService,
      ProductsDataSourceInterface shopifyProductsDataSource,
      RawIdHelperInterface rawIdHelper) {
    return new NostoSortDataSource(integrationHelper, searchService, shopifyProductsDataSource, rawIdHelper);
  }
}
