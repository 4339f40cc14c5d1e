/*
 * This Dagger factory supplies the barcode scanner source: get and the static method both return
 * InternalSearchFeature.Companion.getBarcodeScannerDataSource(), and a null result throws.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory implements Factory<BarcodeScannerDataSourceInterface> {
  @Override
  public BarcodeScannerDataSourceInterface get() {
    return getBarcodeScannerDataSource();
  }

  // The factory has no dependencies, so all callers share one instance.
  public static InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BarcodeScannerDataSourceInterface getBarcodeScannerDataSource() {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getBarcodeScannerDataSource());
  }

  // The JVM initializes this holder, and so creates INSTANCE, only on first access, exactly once
  // and thread-safely.
  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory INSTANCE = new InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory();
  }
}
