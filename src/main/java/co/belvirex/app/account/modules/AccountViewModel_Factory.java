/*
 * Builds an AccountViewModel from seven injected dependencies. The constructor and create only
 * store the providers and resolve nothing. Each call to get() asks every provider for a value and
 * passes them in a fixed order to newInstance, which calls the AccountViewModel constructor.
 * Whether repeated get() calls share dependencies depends on how each provider is scoped, but
 * every call builds a new view model.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  /**
   * This is the CoroutineScope given to the view model as authScope. Its type alone does not tell
   * which scope arrives; the binding that builds this factory decides.
   */
  private final Provider<CoroutineScope> authScopeProvider;

  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider;

  public AccountViewModel_Factory(Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider) {
    // The providers are only stored here, so creating the factory creates none of the view model's
    // dependencies.
    this.validationHelperProvider = validationHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.authScopeProvider = authScopeProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.metafieldRepositoryProvider = metafieldRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // The arguments must stay in the same order as newInstance's parameters. Each provider is
    // called once per get(), in declaration order: validation helper first, metafield repository
    // last.
    return newInstance(validationHelperProvider.get(), userRepositoryProvider.get(), belvirexConfigurationProvider.get(), resourceRepositoryProvider.get(), authScopeProvider.get(), multipassIntegrationProvider.get(), metafieldRepositoryProvider.get());
  }

  /**
   * This is the static entry point for code that wires the factory. It is the same as calling the
   * constructor with the same seven providers.
   */
  public static AccountViewModel_Factory create(
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider) {
    return new AccountViewModel_Factory(validationHelperProvider, userRepositoryProvider, belvirexConfigurationProvider, resourceRepositoryProvider, authScopeProvider, multipassIntegrationProvider, metafieldRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the seven instances build the view model directly, without
   * providers. The parameter order matches the AccountViewModel constructor one for one.
   */
  public static AccountViewModel newInstance(ValidationHelperInterface validationHelper,
      UserRepositoryInterface userRepository, BelvirexConfigurationInterface belvirexConfiguration,
      ResourceRepositoryInterface resourceRepository, CoroutineScope authScope,
      MultipassIntegration multipassIntegration, MetafieldRepositoryInterface metafieldRepository) {
    return new AccountViewModel(validationHelper, userRepository, belvirexConfiguration, resourceRepository, authScope, multipassIntegration, metafieldRepository);
  }
}
