/*
 * Builds SignUpViewModel instances for Dagger from five providers: an
 * account-creation-and-authentication use case, a validation helper, a preferences helper, a
 * marketing integration and a legal-disclaimer use case. create or the constructor captures the
 * providers once and they stay fixed. Each get resolves all five and forwards them to newInstance,
 * the only place that calls the SignUpViewModel constructor.
 */
package co.belvirex.app.account.modules.userauthentication.signup;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase;
import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider;

  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<SailthruIntegration> sailthruMarketingIntegrationProvider;

  private final Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider;

  /**
   * Only stores the providers and calls none of them. Nothing is resolved until get runs, so a
   * failing provider shows up only at that point.
   */
  public SignUpViewModel_Factory(
      Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider,
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<SailthruIntegration> sailthruMarketingIntegrationProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    this.createAccountAndAuthenticateUseCaseProvider = createAccountAndAuthenticateUseCaseProvider;
    this.validationHelperProvider = validationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sailthruMarketingIntegrationProvider = sailthruMarketingIntegrationProvider;
    this.accountLegalDisclaimerUseCaseProvider = accountLegalDisclaimerUseCaseProvider;
  }

  @Override
  public SignUpViewModel get() {
    // The arguments are evaluated left to right, so the use-case provider is asked first and the
    // disclaimer provider last. If one of them throws, the providers after it are not called and
    // no view model is built.
    return newInstance(createAccountAndAuthenticateUseCaseProvider.get(), validationHelperProvider.get(), preferencesHelperProvider.get(), sailthruMarketingIntegrationProvider.get(), accountLegalDisclaimerUseCaseProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider,
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<SailthruIntegration> sailthruMarketingIntegrationProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    return new SignUpViewModel_Factory(createAccountAndAuthenticateUseCaseProvider, validationHelperProvider, preferencesHelperProvider, sailthruMarketingIntegrationProvider, accountLegalDisclaimerUseCaseProvider);
  }

  /**
   * Lets code that already holds all five dependencies build the view model without providers. The
   * parameter order here must match SignUpViewModel's constructor exactly, and get relies on the
   * same order.
   */
  public static SignUpViewModel newInstance(
      CreateAccountAndAuthenticateUseCase createAccountAndAuthenticateUseCase,
      ValidationHelperInterface validationHelper, PreferencesHelperInterface preferencesHelper,
      SailthruIntegration sailthruMarketingIntegration,
      AccountLegalDisclaimerUseCase accountLegalDisclaimerUseCase) {
    return new SignUpViewModel(createAccountAndAuthenticateUseCase, validationHelper, preferencesHelper, sailthruMarketingIntegration, accountLegalDisclaimerUseCase);
  }
}
