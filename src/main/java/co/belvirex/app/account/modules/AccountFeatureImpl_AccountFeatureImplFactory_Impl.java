/*
 * Implements the account feature's factory interface for Dagger: each create call passes its
 * dependencies to AccountFeatureImpl_Factory, which adds the view-model factory.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountFeatureImpl_AccountFeatureImplFactory_Impl implements AccountFeatureImpl.AccountFeatureImplFactory {
  private final AccountFeatureImpl_Factory delegateFactory;

  AccountFeatureImpl_AccountFeatureImplFactory_Impl(AccountFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccountFeatureImpl create(AccountFeatureInterface.Dependencies dependencies) {
    return delegateFactory.get(dependencies);
  }

  public static Provider<AccountFeatureImpl.AccountFeatureImplFactory> create(
      AccountFeatureImpl_Factory delegateFactory) {
    // InstanceFactory wraps this single implementation, so every get on the returned provider
    // yields the same object.
    return InstanceFactory.create(new AccountFeatureImpl_AccountFeatureImplFactory_Impl(delegateFactory));
  }
}
