/*
 * Supplies AccountFeatureInterface by taking an AccountFeatureComponent from its provider and
 * handing it to the AccountFeatureModule object's accountFeatureProvider method. A null result
 * throws rather than entering the graph. Since the factory holds a provider, create() builds a new
 * factory for each call.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountFeatureModule_AccountFeatureProviderFactory implements Factory<AccountFeatureInterface> {
  private final Provider<AccountFeatureComponent> accountFeatureComponentProvider;

  public AccountFeatureModule_AccountFeatureProviderFactory(
      Provider<AccountFeatureComponent> accountFeatureComponentProvider) {
    this.accountFeatureComponentProvider = accountFeatureComponentProvider;
  }

  @Override
  public AccountFeatureInterface get() {
    // The component is resolved anew on every get(), so the scoping of that provider decides
    // whether features share a component.
    return accountFeatureProvider(accountFeatureComponentProvider.get());
  }

  public static AccountFeatureModule_AccountFeatureProviderFactory create(
      Provider<AccountFeatureComponent> accountFeatureComponentProvider) {
    return new AccountFeatureModule_AccountFeatureProviderFactory(accountFeatureComponentProvider);
  }

  // Static route for callers that already hold the component.
  public static AccountFeatureInterface accountFeatureProvider(
      AccountFeatureComponent accountFeatureComponent) {
    return Preconditions.checkNotNullFromProvides(AccountFeatureModule.INSTANCE.accountFeatureProvider(accountFeatureComponent));
  }
}
