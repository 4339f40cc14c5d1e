/*
 * Dagger members injector for AccountFeatureImpl.EntryPoint: it fills the entry point's
 * accountFeatureImplFactory field from a provider.
 */
package co.belvirex.app.account.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<AccountFeatureImpl.EntryPoint> {
  private final Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider;

  public AccountFeatureImpl_EntryPoint_MembersInjector(
      Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider) {
    this.accountFeatureImplFactoryProvider = accountFeatureImplFactoryProvider;
  }

  public static MembersInjector<AccountFeatureImpl.EntryPoint> create(
      Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider) {
    return new AccountFeatureImpl_EntryPoint_MembersInjector(accountFeatureImplFactoryProvider);
  }

  @Override
  public void injectMembers(AccountFeatureImpl.EntryPoint instance) {
    // A factory is fetched from the provider on every injection, so whether instances share one
    // depends on how the provider is scoped.
    injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
  }

  public static void injectAccountFeatureImplFactory(AccountFeatureImpl.EntryPoint instance,
      AccountFeatureImpl.AccountFeatureImplFactory accountFeatureImplFactory) {
    // Writes the field directly instead of through a setter, so the field must be accessible from
    // this package.
    instance.accountFeatureImplFactory = accountFeatureImplFactory;
  }
}
