/*
 * Supplies RemoveDiscountsUseCase by calling
 * InternalBlocksPageFeature.Companion.provideRemoveDiscountsUseCase on every get(). A null result
 * is turned into a NullPointerException by Preconditions.checkNotNullFromProvides. create()
 * returns the single factory instance held in InstanceHolder, and the JVM builds that instance on
 * first use.
 */
package co.belvirex.app.blockspage.di;

import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory implements Factory<RemoveDiscountsUseCase> {
  @Override
  public RemoveDiscountsUseCase get() {
    return provideRemoveDiscountsUseCase();
  }

  public static InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoveDiscountsUseCase provideRemoveDiscountsUseCase() {
    return Preconditions.checkNotNullFromProvides(InternalBlocksPageFeature.Companion.provideRemoveDiscountsUseCase());
  }

  private static final class InstanceHolder {
    private static final InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory INSTANCE = new InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory();
  }
}
