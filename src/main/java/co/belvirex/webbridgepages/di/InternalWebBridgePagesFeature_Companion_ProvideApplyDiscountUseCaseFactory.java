/*
 * Supplies ApplyDiscountUseCase to Dagger. get() and the static provideApplyDiscountUseCase() both
 * call the module companion's provider and throw if it returns null, so each call yields a new use
 * case. create() hands out one shared factory.
 */
package co.belvirex.webbridgepages.di;

import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory implements Factory<ApplyDiscountUseCase> {
  @Override
  public ApplyDiscountUseCase get() {
    return provideApplyDiscountUseCase();
  }

  public static InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplyDiscountUseCase provideApplyDiscountUseCase() {
    return Preconditions.checkNotNullFromProvides(InternalWebBridgePagesFeature.Companion.provideApplyDiscountUseCase());
  }

  /**
   * This holder is loaded only when create() first runs, and class initialization makes the
   * instance exactly once.
   */
  private static final class InstanceHolder {
    private static final InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory INSTANCE = new InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory();
  }
}
