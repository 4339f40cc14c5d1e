/*
 * Builds BranchAnalyticsManager for Dagger. get reads the context from its provider on each call
 * and wraps the Branch provider in a DoubleCheck lazy. As a result, Branch is requested only when
 * the manager first uses it, and that instance is then reused by the manager.
 */
package co.belvirex.app.analytics.managers;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.branch.referral.Branch;

import javax.inject.Provider;

public final class BranchAnalyticsManager_Factory implements Factory<BranchAnalyticsManager> {
  private final Provider<Branch> branchApiProvider;

  private final Provider<Context> contextProvider;

  public BranchAnalyticsManager_Factory(Provider<Branch> branchApiProvider,
      Provider<Context> contextProvider) {
    this.branchApiProvider = branchApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BranchAnalyticsManager get() {
    // Each get makes a new manager with its own lazy; whether managers share one Branch depends on
    // the Branch provider.
    return newInstance(DoubleCheck.lazy(branchApiProvider), contextProvider.get());
  }

  public static BranchAnalyticsManager_Factory create(Provider<Branch> branchApiProvider,
      Provider<Context> contextProvider) {
    return new BranchAnalyticsManager_Factory(branchApiProvider, contextProvider);
  }

  public static BranchAnalyticsManager newInstance(Lazy<Branch> branchApi, Context context) {
    return new BranchAnalyticsManager(branchApi, context);
  }
}
