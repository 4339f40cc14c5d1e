/*
 * Builds ProductRecommendationsRepository for Dagger from a NostoDataSourceInterface, a
 * ProductsDataSourceInterface and a logger. get() resolves all three providers eagerly, in
 * constructor order, and forwards them to newInstance(), the only place that calls the repository
 * constructor. create() only wraps a set of providers in a new factory.
 */
package co.belvirex.app.productrecommendations.repositories;

import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRecommendationsRepository_Factory implements Factory<ProductRecommendationsRepository> {
  private final Provider<NostoDataSourceInterface> relatedProductsDataSourceProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public ProductRecommendationsRepository_Factory(
      Provider<NostoDataSourceInterface> relatedProductsDataSourceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.relatedProductsDataSourceProvider = relatedProductsDataSourceProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ProductRecommendationsRepository get() {
    // No dependency here is wrapped in Lazy, unlike the client in NostoDataSource_Factory. Any
    // work done while providing the two data sources therefore happens when the repository is
    // built, not when it is first used.
    return newInstance(relatedProductsDataSourceProvider.get(), productsDataSourceProvider.get(), loggerProvider.get());
  }

  public static ProductRecommendationsRepository_Factory create(
      Provider<NostoDataSourceInterface> relatedProductsDataSourceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider) {
    // Each create() call returns a new factory that holds the providers but does not resolve them
    // until get() is called.
    return new ProductRecommendationsRepository_Factory(relatedProductsDataSourceProvider, productsDataSourceProvider, loggerProvider);
  }

  public static ProductRecommendationsRepository newInstance(
      NostoDataSourceInterface relatedProductsDataSource,
      ProductsDataSourceInterface productsDataSource, LogHelperInterface logger) {
    return new ProductRecommendationsRepository(relatedProductsDataSource, productsDataSource, logger);
  }
}
