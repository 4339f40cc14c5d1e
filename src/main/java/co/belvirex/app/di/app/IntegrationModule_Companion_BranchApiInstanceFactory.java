/*
 * Supplies a Branch instance by passing the helper from its provider to the module's
 * branchApiInstance on each get(). The static method has no null check, so a null returned by the
 * module reaches the caller unchanged.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;

import dagger.internal.Factory;

import io.branch.referral.Branch;

import javax.inject.Provider;

public final class IntegrationModule_Companion_BranchApiInstanceFactory implements Factory<Branch> {
  private final Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider;

  /**
   * The provider is stored, not called, so the helper is fetched only when get() runs.
   */
  public IntegrationModule_Companion_BranchApiInstanceFactory(Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    this.branchIntegrationHelperProvider = branchIntegrationHelperProvider;
  }

  @Override
  public Branch get() {
    return branchApiInstance(branchIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_BranchApiInstanceFactory create(Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    return new IntegrationModule_Companion_BranchApiInstanceFactory(branchIntegrationHelperProvider);
  }

  public static Branch branchApiInstance(BranchIntegrationHelperInterface branchIntegrationHelper) {
    return IntegrationModule.Companion.branchApiInstance(branchIntegrationHelper);
  }
}
