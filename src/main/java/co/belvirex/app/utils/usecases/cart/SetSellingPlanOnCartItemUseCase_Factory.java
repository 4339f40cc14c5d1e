/*
 * Dagger factory for SetSellingPlanOnCartItemUseCase. Its two providers are resolved on each
 * get(). It always passes both arguments, so the Kotlin constructor's defaults for the repository
 * and the log helper never apply to instances built here.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new use case instance.
 */
public final class SetSellingPlanOnCartItemUseCase_Factory implements Factory<SetSellingPlanOnCartItemUseCase> {
  /**
   * Supplies the repository whose supportsShopifySubscriptions flag gates the use case.
   */
  private final Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider;

  /**
   * Supplies the logger for failures the use case catches.
   */
  private final Provider<LogHelperInterface> logHelperProvider;

  public SetSellingPlanOnCartItemUseCase_Factory(
      Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    this.subscriptionProductsRepositoryProvider = subscriptionProductsRepositoryProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public SetSellingPlanOnCartItemUseCase get() {
    // The order is repository then log helper, matching the constructor. Provider exceptions reach
    // the caller.
    return newInstance(subscriptionProductsRepositoryProvider.get(), logHelperProvider.get());
  }

  /**
   * Stores the providers only. Nothing is resolved here.
   */
  public static SetSellingPlanOnCartItemUseCase_Factory create(
      Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    return new SetSellingPlanOnCartItemUseCase_Factory(subscriptionProductsRepositoryProvider, logHelperProvider);
  }

  /**
   * Both parameters are required here, even though the Kotlin constructor gives them defaults.
   */
  public static SetSellingPlanOnCartItemUseCase newInstance(SubscriptionProductsRepositoryInterface subscriptionProductsRepository, LogHelperInterface logHelper) {
    return new SetSellingPlanOnCartItemUseCase(subscriptionProductsRepository, logHelper);
  }
}
