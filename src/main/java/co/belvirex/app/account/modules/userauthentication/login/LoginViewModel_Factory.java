/*
 * Builds LoginViewModel instances for Dagger from three providers: a validation helper, an
 * authenticate-user use case and a legal-disclaimer use case. get resolves each provider and
 * passes the results to newInstance. newInstance is the one place the constructor is called, so
 * get and direct callers share its argument order.
 */
package co.belvirex.app.account.modules.userauthentication.login;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider;

  private final Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider;

  public LoginViewModel_Factory(Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    this.validationHelperProvider = validationHelperProvider;
    this.authenticateUserUseCaseProvider = authenticateUserUseCaseProvider;
    this.accountLegalDisclaimerUseCaseProvider = accountLegalDisclaimerUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(validationHelperProvider.get(), authenticateUserUseCaseProvider.get(), accountLegalDisclaimerUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    return new LoginViewModel_Factory(validationHelperProvider, authenticateUserUseCaseProvider, accountLegalDisclaimerUseCaseProvider);
  }

  /**
   * The arguments must keep this order. If LoginViewModel's constructor parameters are reordered,
   * this call and get have to change together.
   */
  public static LoginViewModel newInstance(ValidationHelperInterface validationHelper,
      AuthenticateUserUseCase authenticateUserUseCase,
      AccountLegalDisclaimerUseCase accountLegalDisclaimerUseCase) {
    return new LoginViewModel(validationHelper, authenticateUserUseCase, accountLegalDisclaimerUseCase);
  }
}
