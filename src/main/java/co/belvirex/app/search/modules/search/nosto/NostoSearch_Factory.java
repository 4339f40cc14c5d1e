/*
 * Builds NostoSearch objects from four providers: the Nosto service, the Shopify products data
 * source, the raw id helper and the integration settings. get() resolves all four on every call
 * and passes them, in constructor order, to newInstance, which calls the NostoSearch constructor
 * directly. Nothing here caches the result. Unlike the companion-method factories, this one
 * applies no null check. NostoSearch accepts a null service and a null integration, so a null from
 * either provider yields an instance whose isEnabled is false.
 */
package co.belvirex.app.search.modules.search.nosto;

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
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
public final class NostoSearch_Factory implements Factory<NostoSearch> {
  private final Provider<NostoService> searchServiceProvider;

  private final Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  private final Provider<NostoSearchIntegration> integrationProvider;

  public NostoSearch_Factory(Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<NostoSearchIntegration> integrationProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.shopifyProductsDataSourceProvider = shopifyProductsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.integrationProvider = integrationProvider;
  }

  @Override
  public NostoSearch get() {
    // The providers are resolved left to right. An exception from one skips the rest and builds no
    // instance.
    return newInstance(searchServiceProvider.get(), shopifyProductsDataSourceProvider.get(), rawIdHelperProvider.get(), integrationProvider.get());
  }

  public static NostoSearch_Factory create(Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<NostoSearchIntegration> integrationProvider) {
    return new NostoSearch_Factory(searchServiceProvider, shopifyProductsDataSourceProvider, rawIdHelperProvider, integrationProvider);
  }

  // Static form for callers already holding the four objects. Nulls for the service or integration
  // pass through unchanged.
  public static NostoSearch newInstance(NostoService searchService,
      ProductsDataSourceInterface shopifyProductsDataSource,
      RawIdHelperInterface rawIdHelper,
      NostoSearchIntegration integration) {
    return new NostoSearch(searchService, shopifyProductsDataSource, rawIdHelper, integration);
  }
}
