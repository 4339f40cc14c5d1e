/*
 * Builds CreateAccountAndAuthenticateUseCase objects by resolving five dependencies at call time:
 * the post-authentication use case, the Shopify create-and-authenticate use case, the multipass
 * integration settings, the merchant IDP create-and-authenticate use case and the email capture
 * use case. The constructor or create stores the providers, and only get() reads them. get()
 * forwards the resolved objects to newInstance in a fixed order. Both account-creation use cases
 * are built on every call, and this factory never reads the integration settings.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccountAndAuthenticateUseCase_Factory implements Factory<CreateAccountAndAuthenticateUseCase> {
  private final Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

  private final Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider;

  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;

  /**
   * The email capture use case is resolved whole here. Its own factory still leaves Sailthru as a
   * provider, so building it does not yet need a Sailthru object.
   */
  private final Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider;

  public CreateAccountAndAuthenticateUseCase_Factory(
      Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider,
      Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider) {
    this.onAuthenticationUseCaseProvider = onAuthenticationUseCaseProvider;
    this.shopifyCreateUserAndAuthenticateUseCaseProvider = shopifyCreateUserAndAuthenticateUseCaseProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider = multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;
    this.captureEmailForTrackingUseCaseProvider = captureEmailForTrackingUseCaseProvider;
  }

  @Override
  public CreateAccountAndAuthenticateUseCase get() {
    // The argument order here differs from AuthenticateUserUseCase: the Shopify use case comes
    // before the integration settings. newInstance and the constructor follow the same order.
    // Every parameter has a distinct type, so a swapped argument fails to compile rather than
    // passing the wrong object.
    return newInstance(onAuthenticationUseCaseProvider.get(), shopifyCreateUserAndAuthenticateUseCaseProvider.get(), multipassIntegrationProvider.get(), multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider.get(), captureEmailForTrackingUseCaseProvider.get());
  }

  public static CreateAccountAndAuthenticateUseCase_Factory create(
      Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider,
      Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider) {
    return new CreateAccountAndAuthenticateUseCase_Factory(onAuthenticationUseCaseProvider, shopifyCreateUserAndAuthenticateUseCaseProvider, multipassIntegrationProvider, multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider, captureEmailForTrackingUseCaseProvider);
  }

  /**
   * For callers that already hold all five dependencies. Nothing is resolved or cached here.
   */
  public static CreateAccountAndAuthenticateUseCase newInstance(
      OnAuthenticationUseCase onAuthenticationUseCase,
      ShopifyCreateUserAndAuthenticateUseCase shopifyCreateUserAndAuthenticateUseCase,
      MultipassIntegration multipassIntegration,
      MultipassMerchantIDPCreateUserAndAuthenticateUseCase multipassMerchantIDPCreateUserAndAuthenticateUseCase,
      CaptureEmailForTrackingUseCase captureEmailForTrackingUseCase) {
    return new CreateAccountAndAuthenticateUseCase(onAuthenticationUseCase, shopifyCreateUserAndAuthenticateUseCase, multipassIntegration, multipassMerchantIDPCreateUserAndAuthenticateUseCase, captureEmailForTrackingUseCase);
  }
}
