/*
 * Supplies ApplyDiscountUseCase from InternalBlocksPageFeature.Companion.
 * Preconditions.checkNotNullFromProvides throws NullPointerException if that method returns null.
 * create() always returns one shared factory from a holder class. Each get() calls the companion
 * method again, so whether the use case is shared depends on that method.
 */
package co.belvirex.app.blockspage.di;

import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory implements Factory<ApplyDiscountUseCase> {
  @Override
  public ApplyDiscountUseCase get() {
    return provideApplyDiscountUseCase();
  }

  public static InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplyDiscountUseCase provideApplyDiscountUseCase() {
    return Preconditions.checkNotNullFromProvides(InternalBlocksPageFeature.Companion.provideApplyDiscountUseCase());
  }

  private static final class InstanceHolder {
    private static final InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory INSTANCE = new InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory();
  }
}
