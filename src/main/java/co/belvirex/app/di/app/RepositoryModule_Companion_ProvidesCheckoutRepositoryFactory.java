/*
 * Supplies the checkout repository by calling RepositoryModule each time get() or the static
 * method runs, turning a null result into a NullPointerException. Since the factory needs no
 * inputs, create() returns the one shared factory held by a nested class that is initialized on
 * first use.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory implements Factory<CheckoutRepositoryInterface> {
  @Override
  public CheckoutRepositoryInterface get() {
    return providesCheckoutRepository();
  }

  public static RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutRepositoryInterface providesCheckoutRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesCheckoutRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory();
  }
}
