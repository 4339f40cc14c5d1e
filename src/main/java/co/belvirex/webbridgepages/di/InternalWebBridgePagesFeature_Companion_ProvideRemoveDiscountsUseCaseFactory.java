/*
 * Supplies RemoveDiscountsUseCase to Dagger. get() and the static provideRemoveDiscountsUseCase()
 * both call the module companion's provider and throw if it returns null, so each call yields a
 * new use case. create() hands out one shared factory.
 */
package co.belvirex.webbridgepages.di;

import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory implements Factory<RemoveDiscountsUseCase> {
  @Override
  public RemoveDiscountsUseCase get() {
    return provideRemoveDiscountsUseCase();
  }

  public static InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoveDiscountsUseCase provideRemoveDiscountsUseCase() {
    return Preconditions.checkNotNullFromProvides(InternalWebBridgePagesFeature.Companion.provideRemoveDiscountsUseCase());
  }

  /**
   * This holder is loaded only when create() first runs, and class initialization makes the
   * instance exactly once.
   */
  private static final class InstanceHolder {
    private static final InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory INSTANCE = new InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory();
  }
}
