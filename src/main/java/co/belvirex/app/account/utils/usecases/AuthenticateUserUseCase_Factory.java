/*
 * Builds AuthenticateUserUseCase objects from four providers: an OnAuthenticationUseCase, the
 * multipass integration settings, and two sign-in use cases, one for the merchant IDP path and one
 * for the Shopify path. get() resolves all four at once and passes them in that order through
 * newInstance to the constructor. Both sign-in use cases are resolved on every call, and this
 * factory never reads the integration settings itself.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticateUserUseCase_Factory implements Factory<AuthenticateUserUseCase> {
  /**
   * Each get() on this provider may give a new OnAuthenticationUseCase. Two
   * AuthenticateUserUseCase objects therefore share one only if the binding behind this provider
   * returns the same instance.
   */
  private final Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider;

  private final Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

  public AuthenticateUserUseCase_Factory(
      Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    this.onAuthenticationUseCaseProvider = onAuthenticationUseCaseProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multipassMerchantIDPAuthenticateUserUseCaseProvider = multipassMerchantIDPAuthenticateUserUseCaseProvider;
    this.shopifyAuthenticateUserUseCaseProvider = shopifyAuthenticateUserUseCaseProvider;
  }

  @Override
  public AuthenticateUserUseCase get() {
    // Every provider call here builds its dependency in full, including whatever that dependency
    // needs, before the AuthenticateUserUseCase constructor runs. Nothing is deferred until
    // sign-in actually happens.
    return newInstance(onAuthenticationUseCaseProvider.get(), multipassIntegrationProvider.get(), multipassMerchantIDPAuthenticateUserUseCaseProvider.get(), shopifyAuthenticateUserUseCaseProvider.get());
  }

  public static AuthenticateUserUseCase_Factory create(
      Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    return new AuthenticateUserUseCase_Factory(onAuthenticationUseCaseProvider, multipassIntegrationProvider, multipassMerchantIDPAuthenticateUserUseCaseProvider, shopifyAuthenticateUserUseCaseProvider);
  }

  /**
   * Takes the four already-resolved collaborators in the same order that get() uses.
   */
  public static AuthenticateUserUseCase newInstance(
      OnAuthenticationUseCase onAuthenticationUseCase, MultipassIntegration multipassIntegration,
      MultipassMerchantIDPAuthenticateUserUseCase multipassMerchantIDPAuthenticateUserUseCase,
      ShopifyAuthenticateUserUseCase shopifyAuthenticateUserUseCase) {
    return new AuthenticateUserUseCase(onAuthenticationUseCase, multipassIntegration, multipassMerchantIDPAuthenticateUserUseCase, shopifyAuthenticateUserUseCase);
  }
}
