/*
 * Supplies the products data source from the companion's providesProductsDataSource, which takes
 * no inputs. The factory therefore has no fields, and a single shared instance of it serves every
 * caller.
 */
package co.belvirex.app.productrecommendations.di;

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalProductRecommendationsFeature_Companion_ProvidesProductsDataSourceFactory implements Factory<ProductsDataSourceInterface> {
  @Override
  public ProductsDataSourceInterface get() {
    // Even though the factory itself is shared, every get() calls the companion method again.
    return providesProductsDataSource();
  }

  public static InternalProductRecommendationsFeature_Companion_ProvidesProductsDataSourceFactory create(
      ) {
    // Returns the holder's single instance. The JVM initializes the holder class, and with it the
    // instance, only once, on first access.
    return InstanceHolder.INSTANCE;
  }

  public static ProductsDataSourceInterface providesProductsDataSource() {
    return Preconditions.checkNotNullFromProvides(InternalProductRecommendationsFeature.Companion.providesProductsDataSource());
  }

  private static final class InstanceHolder {
    private static final InternalProductRecommendationsFeature_Companion_ProvidesProductsDataSourceFactory INSTANCE = new InternalProductRecommendationsFeature_Companion_ProvidesProductsDataSourceFactory();
  }
}
