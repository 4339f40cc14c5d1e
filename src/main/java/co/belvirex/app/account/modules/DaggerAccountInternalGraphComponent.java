/*
 * Assembles the dependency graph for the account feature. A builder collects the application and
 * three parent components, and the component turns them into providers for authentication use
 * cases, the multipass network stack and four view models, which end up in a view-model factory.
 * The builder's build step passes its inputs to the component constructor, which runs one
 * initialization pass that stores the providers in fields. Those fields are the shared state that
 * the inject methods read later, so injection into the entry point and the two fragments only
 * works on a component returned by build. Objects owned by the parent components are reached
 * through small adapter providers that ask the parent again on each request.
 */
package co.belvirex.app.account.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment;
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment_MembersInjector;
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel;
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel_Factory;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel_Factory;
import co.belvirex.app.account.modules.usersettings.DataOptOutFragment;
import co.belvirex.app.account.modules.usersettings.DataOptOutFragment_MembersInjector;
import co.belvirex.app.account.modules.usersettings.DataOptOutViewModel;
import co.belvirex.app.account.modules.usersettings.DataOptOutViewModel_Factory;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser_Factory;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter_Factory;
import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.account.utils.repositories.UserParseRepository;
import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface;
import co.belvirex.app.account.utils.repositories.UserParseRepository_Factory;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase_Factory;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.CaptureEmailForTrackingUseCase;
import co.belvirex.app.account.utils.usecases.CaptureEmailForTrackingUseCase_Factory;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase_Factory;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPAuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPAuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPCreateUserAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory;
import co.belvirex.app.account.utils.usecases.OnAuthenticationUseCase;
import co.belvirex.app.account.utils.usecases.OnAuthenticationUseCase_Factory;
import co.belvirex.app.account.utils.usecases.ShopifyAuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.ShopifyAuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.ShopifyCreateUserAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.ShopifyCreateUserAndAuthenticateUseCase_Factory;
import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.ApplicationContextModule_Companion_ProvidesContextFactory;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.NetworkModule_Companion_ProvidesRetrofitHelperFactory;
import co.belvirex.app.di.app.PersistenceModule_Companion_ProvidesPreferencesHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.SerializationModule_Companion_ProvidesGsonFactory;
import co.belvirex.app.di.app.BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.VersionsComponent;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.app.utils.sailthru.Sailthru;
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface;
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.security.KeyStore;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

/**
 * The unchecked warnings suppressed here come from the raw Provider casts below, which fit
 * concrete providers into ViewModel-typed and interface-typed slots.
 */
@SuppressWarnings("unchecked")
public final class DaggerAccountInternalGraphComponent {
  /**
   * The constructor is private, so the outer class only holds the static builder() entry point and
   * its nested types.
   */
  private DaggerAccountInternalGraphComponent() {
  }

  /**
   * Each call returns a fresh builder with its own fields, so separate graphs can be built from
   * separate inputs without sharing state.
   */
  public static AccountInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Four of the five inputs are required and rejected if null; the web-bridge page cache may be
   * left unset.
   */
  private static final class Builder implements AccountInternalGraphComponent.Builder {
    /**
     * Optional input: it is neither null-checked when set nor required at build, and an absent
     * value reaches the graph as a provider that yields null.
     */
    private WebBridgePageCacheInterface webBridgePageCache;

    private BelvirexBaseApplication belvirexBaseApplication;

    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    private VersionsComponent versionsComponent;

    @Override
    public Builder webBridgePageCache(WebBridgePageCacheInterface webBridgePageCache) {
      // Unlike the other setters there is no null check, so passing null has the same effect as
      // never calling this method.
      this.webBridgePageCache = webBridgePageCache;
      return this;
    }

    @Override
    public Builder belvirexBaseApplication(BelvirexBaseApplication application) {
      // checkNotNull throws NullPointerException immediately for a null argument, so the error
      // shows up at the setter call rather than later at build.
      this.belvirexBaseApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder integrationComponent(IntegrationComponent component) {
      this.integrationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent component) {
      this.repositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder versionsComponent(VersionsComponent component) {
      this.versionsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AccountInternalGraphComponent build() {
      // Each check throws IllegalStateException naming the missing type when its setter was never
      // called; calling a setter twice simply keeps the last value. The cache has no check here,
      // matching its optional setter.
      Preconditions.checkBuilderRequirement(belvirexBaseApplication, BelvirexBaseApplication.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(versionsComponent, VersionsComponent.class);
      // The constructor takes the inputs in a different order than the setters, so this argument
      // list must follow the constructor's parameter order.
      return new AccountInternalGraphComponentImpl(integrationComponent, repositoryComponent, versionsComponent, webBridgePageCache, belvirexBaseApplication);
    }
  }

  /**
   * Holds one provider field per binding; the constructor fills all of them before the component
   * is handed out, and the inject methods only read them.
   */
  private static final class AccountInternalGraphComponentImpl implements AccountInternalGraphComponent {
    private final AccountInternalGraphComponentImpl accountInternalGraphComponentImpl = this;

    private Provider<BelvirexBaseApplication> belvirexBaseApplicationProvider;

    private Provider<CoroutineScope> providesAppCoroutineScopeProvider;

    /**
     * Only this provider is wrapped in DoubleCheck, so every AccountViewModel created by one
     * component receives the same auth scope instance.
     */
    private Provider<CoroutineScope> providesAuthScopeProvider;

    private Provider<MetafieldRepositoryInterface> getMetafieldRepositoryProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AppSwitchRepositoryInterface> getAppSwitchRepositoryProvider;

    private Provider<UserParseRepository> userParseRepositoryProvider;

    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<WishlistRepositoryInterface> getWishlistRepositoryProvider;

    /**
     * Yields null when the builder received no cache, and consumers must accept that.
     */
    private Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider;

    private Provider<IterableIntegrationHelperInterface> getIterableIntegrationHelperProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

    private Provider<MultiPassResponseParser> multiPassResponseParserProvider;

    private Provider<Context> providesContextProvider;

    /**
     * The key store feeds the mutual-TLS pair below, and that pair feeds the multipass service, so
     * these three fields form one chain.
     */
    private Provider<KeyStore> provideTLSKeyStoreProvider;

    private Provider<Pair<SSLContext, TrustManager>> providesMtlsConfigProvider;

    private Provider<MultipassService> providesMultipassServiceProvider;

    private Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;

    private Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider;

    private Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

    private Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider;

    private Provider<Sailthru> sailthruProvider;

    private Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider;

    private Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider;

    private Provider<VersionsRepositoryInterface> getVersionsRepositoryProvider;

    private Provider<AppConfigRepositoryInterface> getAppConfigRepositoryProvider;

    private Provider<SailthruIntegration> sailthruMarketingProvider;

    private Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider;

    private Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<BranchIntegrationHelperInterface> getBranchIntegrationHelperProvider;

    private Provider<ToggleUserTrackingUseCaseInterface> providesToggleUserTrackingUseCaseProvider;

    private Provider<DataOptOutViewModel> dataOptOutViewModelProvider;

    /**
     * This map backs viewModelFactoryProvider, which reaches the feature entry point, while the
     * fragments get a factory from mapOfClassOfAndProviderOfViewModel; both maps must list the
     * same four view models.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Stored as the concrete factory type rather than a Provider because the wrapper factory
     * created from it at the end of initialize takes this type.
     */
    private AccountFeatureImpl_Factory accountFeatureImplProvider;

    private Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider;

    private AccountInternalGraphComponentImpl(IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam, VersionsComponent versionsComponentParam,
        WebBridgePageCacheInterface webBridgePageCacheParam,
        BelvirexBaseApplication belvirexBaseApplicationParam) {

      // All wiring happens in this one call, so the component is fully usable as soon as build
      // returns.
      initialize(integrationComponentParam, repositoryComponentParam, versionsComponentParam, webBridgePageCacheParam, belvirexBaseApplicationParam);

    }

    /**
     * Builds a new four-entry immutable map on each call, pairing each view model class with its
     * provider. The raw casts widen, for example, Provider<LoginViewModel> to Provider<ViewModel>,
     * which invariant generics would otherwise reject. ImmutableMap.of throws
     * IllegalArgumentException on a duplicate key, so each class may appear only once.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AccountViewModel.class, (Provider) accountViewModelProvider, SignUpViewModel.class, (Provider) signUpViewModelProvider, LoginViewModel.class, (Provider) loginViewModelProvider, DataOptOutViewModel.class, (Provider) dataOptOutViewModelProvider);
    }

    /**
     * Returns a new ViewModelFactory on every call, so each injected fragment gets its own factory
     * object, although the providers inside are the same component fields.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Assigns providers in dependency order: each create call receives the current value of the
     * fields it uses, so reading a field before its assignment would pass null into the consumer.
     * For example, onAuthenticationUseCaseProvider is set before both
     * createAccountAndAuthenticateUseCaseProvider and authenticateUserUseCaseProvider take it.
     */
    private void initialize(final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam,
        final VersionsComponent versionsComponentParam,
        final WebBridgePageCacheInterface webBridgePageCacheParam,
        final BelvirexBaseApplication belvirexBaseApplicationParam) {
      // Wraps the application instance as a provider; it feeds the app coroutine scope and,
      // through a raw cast, the context provider.
      this.belvirexBaseApplicationProvider = InstanceFactory.create(belvirexBaseApplicationParam);
      // This unmemoized app scope provider is used twice: as the source of the auth scope and
      // directly by DataOptOutViewModel.
      this.providesAppCoroutineScopeProvider = BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory.create(belvirexBaseApplicationProvider);
      // DoubleCheck memoizes the first scope derived from the app scope, and later get calls
      // return that same object.
      this.providesAuthScopeProvider = DoubleCheck.provider(InternalAccountFeature_Companion_ProvidesAuthScopeFactory.create(providesAppCoroutineScopeProvider));
      this.getMetafieldRepositoryProvider = new GetMetafieldRepositoryProvider(repositoryComponentParam);
      // Most arguments are module factories created inline with no input from this component; only
      // the auth scope and the metafield repository come from component fields.
      this.accountViewModelProvider = AccountViewModel_Factory.create(InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), providesAuthScopeProvider, InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), getMetafieldRepositoryProvider);
      this.getAppSwitchRepositoryProvider = new GetAppSwitchRepositoryProvider(repositoryComponentParam);
      // The app-switch repository comes from the repository component through the adapter assigned
      // just above, which therefore must be set first.
      this.userParseRepositoryProvider = UserParseRepository_Factory.create(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory.create(), getAppSwitchRepositoryProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      this.getWishlistRepositoryProvider = new GetWishlistRepositoryProvider(repositoryComponentParam);
      // createNullable accepts a null instance, unlike InstanceFactory.create used for the
      // application.
      this.webBridgePageCacheProvider = InstanceFactory.createNullable(webBridgePageCacheParam);
      this.getIterableIntegrationHelperProvider = new GetIterableIntegrationHelperProvider(integrationComponentParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      // The raw double cast narrows the concrete repository provider to the interface-typed
      // parameter this factory declares, since Provider<UserParseRepository> is not a
      // Provider<UserParseRepositoryInterface>.
      this.onAuthenticationUseCaseProvider = OnAuthenticationUseCase_Factory.create((Provider<UserParseRepositoryInterface>) (Provider) userParseRepositoryProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getCartRepositoryProvider, getWishlistRepositoryProvider, webBridgePageCacheProvider, getIterableIntegrationHelperProvider, getCheckoutRepositoryProvider);
      this.shopifyAuthenticateUserUseCaseProvider = ShopifyAuthenticateUserUseCase_Factory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create());
      // The Shopify sign-up use case consumes the Shopify login provider, which is why the
      // previous line must run first.
      this.shopifyCreateUserAndAuthenticateUseCaseProvider = ShopifyCreateUserAndAuthenticateUseCase_Factory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create(), shopifyAuthenticateUserUseCaseProvider);
      // One parser provider is shared by the type adapter and by both merchant IDP use cases.
      this.multiPassResponseParserProvider = MultiPassResponseParser_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.multiPassResponseTypeAdapterProvider = MultiPassResponseTypeAdapter_Factory.create(multiPassResponseParserProvider, SerializationModule_Companion_ProvidesGsonFactory.create());
      // The raw cast lets the application provider fill the context factory's parameter.
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create((Provider) belvirexBaseApplicationProvider);
      // The key store is built from the multipass integration, the application context and the
      // logger; none of the TLS providers is memoized in this component.
      this.provideTLSKeyStoreProvider = InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), providesContextProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Produces the SSLContext and TrustManager pair from the key store provider assigned on the
      // previous line.
      this.providesMtlsConfigProvider = InternalAccountFeature_Companion_ProvidesMtlsConfigFactory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), provideTLSKeyStoreProvider);
      // The multipass service combines the Retrofit helper, the response type adapter and the
      // mutual-TLS pair, so the whole TLS chain has to be wired before this line.
      this.providesMultipassServiceProvider = InternalAccountFeature_Companion_ProvidesMultipassServiceFactory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), multiPassResponseTypeAdapterProvider, providesMtlsConfigProvider);
      // Takes the same six arguments as the merchant IDP login use case wired later, including the
      // shared parser and service providers.
      this.multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider = MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), multiPassResponseParserProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create(), providesMultipassServiceProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create(), SerializationModule_Companion_ProvidesGsonFactory.create());
      this.sailthruProvider = new SailthruProvider(integrationComponentParam);
      this.captureEmailForTrackingUseCaseProvider = CaptureEmailForTrackingUseCase_Factory.create(sailthruProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Sign-up receives both the Shopify and the merchant IDP sign-up use cases together with the
      // multipass integration, plus the post-authentication and email-capture steps.
      this.createAccountAndAuthenticateUseCaseProvider = CreateAccountAndAuthenticateUseCase_Factory.create(onAuthenticationUseCaseProvider, shopifyCreateUserAndAuthenticateUseCaseProvider, InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider, captureEmailForTrackingUseCaseProvider);
      this.getVersionsRepositoryProvider = new GetVersionsRepositoryProvider(versionsComponentParam);
      this.getAppConfigRepositoryProvider = new GetAppConfigRepositoryProvider(repositoryComponentParam);
      this.sailthruMarketingProvider = new SailthruMarketingProvider(integrationComponentParam);
      // The legal disclaimer use case is shared by the sign-up and login view models, so it must
      // be assigned before either of them.
      this.accountLegalDisclaimerUseCaseProvider = AccountLegalDisclaimerUseCase_Factory.create(ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), getVersionsRepositoryProvider, getAppConfigRepositoryProvider);
      this.signUpViewModelProvider = SignUpViewModel_Factory.create(createAccountAndAuthenticateUseCaseProvider, InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), sailthruMarketingProvider, accountLegalDisclaimerUseCaseProvider);
      this.multipassMerchantIDPAuthenticateUserUseCaseProvider = MultipassMerchantIDPAuthenticateUserUseCase_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), multiPassResponseParserProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create(), providesMultipassServiceProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create(), SerializationModule_Companion_ProvidesGsonFactory.create());
      // Mirrors the sign-up wiring: post-authentication step, multipass integration, merchant IDP
      // login and Shopify login.
      this.authenticateUserUseCaseProvider = AuthenticateUserUseCase_Factory.create(onAuthenticationUseCaseProvider, InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), multipassMerchantIDPAuthenticateUserUseCaseProvider, shopifyAuthenticateUserUseCaseProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), authenticateUserUseCaseProvider, accountLegalDisclaimerUseCaseProvider);
      this.getBranchIntegrationHelperProvider = new GetBranchIntegrationHelperProvider(integrationComponentParam);
      // Tracking toggles combine analytics, preferences and the Branch helper from the integration
      // component.
      this.providesToggleUserTrackingUseCaseProvider = InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory.create(AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), getBranchIntegrationHelperProvider);
      // This view model receives the app coroutine scope rather than the memoized auth scope.
      this.dataOptOutViewModelProvider = DataOptOutViewModel_Factory.create(getVersionsRepositoryProvider, providesToggleUserTrackingUseCaseProvider, PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), providesAppCoroutineScopeProvider);
      // The builder is sized for four entries; its keys match those in
      // mapOfClassOfAndProviderOfViewModel.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
          .put(AccountViewModel.class, (Provider) accountViewModelProvider)
          .put(SignUpViewModel.class, (Provider) signUpViewModelProvider)
          .put(LoginViewModel.class, (Provider) loginViewModelProvider)
          .put(DataOptOutViewModel.class, (Provider) dataOptOutViewModelProvider)
          .build();
      // The factory provider, the feature implementation factory and its wrapper form a chain,
      // each built from the one before.
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      this.accountFeatureImplProvider = AccountFeatureImpl_Factory.create(viewModelFactoryProvider);
      this.accountFeatureImplFactoryProvider = AccountFeatureImpl_AccountFeatureImplFactory_Impl.create(accountFeatureImplProvider);
    }

    @Override
    public void inject(AccountFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    @Override
    public void inject(UserAuthenticationFragment fragment) {
      injectUserAuthenticationFragment(fragment);
    }

    @Override
    public void inject(DataOptOutFragment fragment) {
      injectDataOptOutFragment(fragment);
    }

    /**
     * Calls get on the wrapper factory provider at each injection, so nothing here caches the
     * object handed to the entry point.
     */
    private AccountFeatureImpl.EntryPoint injectEntryPoint(AccountFeatureImpl.EntryPoint instance) {
      AccountFeatureImpl_EntryPoint_MembersInjector.injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
      return instance;
    }

    private UserAuthenticationFragment injectUserAuthenticationFragment(
        UserAuthenticationFragment instance) {
      // Receives a freshly built factory over the four-entry map rather than the one behind
      // viewModelFactoryProvider.
      UserAuthenticationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private DataOptOutFragment injectDataOptOutFragment(DataOptOutFragment instance) {
      DataOptOutFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Adapts the integration component's sailthru accessor for the email-capture use case. Unlike
     * the adapters that follow, it applies no null check, so whatever the parent returns is passed
     * on.
     */
    private static final class SailthruProvider implements Provider<Sailthru> {
      private final IntegrationComponent integrationComponent;

      SailthruProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public Sailthru get() {
        return integrationComponent.sailthru();
      }
    }

    /**
     * Supplies SignUpViewModel with the parent's marketing integration, again without a null check
     * and without caching between calls.
     */
    private static final class SailthruMarketingProvider implements Provider<SailthruIntegration> {
      private final IntegrationComponent integrationComponent;

      SailthruMarketingProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public SailthruIntegration get() {
        return integrationComponent.sailthruMarketing();
      }
    }

    /**
     * Asks the repository component on every get with no caching; checkNotNullFromComponent throws
     * NullPointerException if the parent returns null. The wishlist repository is consumed by the
     * post-authentication use case.
     */
    private static final class GetWishlistRepositoryProvider implements Provider<WishlistRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetWishlistRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public WishlistRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository());
      }
    }

    /**
     * Consumed by the legal disclaimer use case and DataOptOutViewModel; a null from the versions
     * component fails at get time.
     */
    private static final class GetVersionsRepositoryProvider implements Provider<VersionsRepositoryInterface> {
      private final VersionsComponent versionsComponent;

      GetVersionsRepositoryProvider(VersionsComponent versionsComponent) {
        this.versionsComponent = versionsComponent;
      }

      @Override
      public VersionsRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(versionsComponent.getVersionsRepository());
      }
    }

    /**
     * Feeds AccountViewModel; the parent's accessor is called anew on every get.
     */
    private static final class GetMetafieldRepositoryProvider implements Provider<MetafieldRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetMetafieldRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public MetafieldRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getMetafieldRepository());
      }
    }

    /**
     * Feeds the post-authentication use case from the integration component, failing on a null
     * result.
     */
    private static final class GetIterableIntegrationHelperProvider implements Provider<IterableIntegrationHelperInterface> {
      private final IntegrationComponent integrationComponent;

      GetIterableIntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public IterableIntegrationHelperInterface get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.getIterableIntegrationHelper());
      }
    }

    /**
     * Supplies the checkout repository to the post-authentication use case, checked for null on
     * each get.
     */
    private static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCheckoutRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CheckoutRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository());
      }
    }

    /**
     * Supplies the cart repository to the post-authentication use case, checked for null on each
     * get.
     */
    private static final class GetCartRepositoryProvider implements Provider<CartRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCartRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CartRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository());
      }
    }

    /**
     * Feeds the tracking toggle use case from the integration component, failing on a null result.
     */
    private static final class GetBranchIntegrationHelperProvider implements Provider<BranchIntegrationHelperInterface> {
      private final IntegrationComponent integrationComponent;

      GetBranchIntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public BranchIntegrationHelperInterface get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.getBranchIntegrationHelper());
      }
    }

    /**
     * Consumed by the user parse repository; a null from the parent fails at get time rather than
     * at build.
     */
    private static final class GetAppSwitchRepositoryProvider implements Provider<AppSwitchRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetAppSwitchRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public AppSwitchRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getAppSwitchRepository());
      }
    }

    /**
     * Consumed by the legal disclaimer use case, with the same per-call lookup and null check as
     * the other repository adapters.
     */
    private static final class GetAppConfigRepositoryProvider implements Provider<AppConfigRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetAppConfigRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public AppConfigRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getAppConfigRepository());
      }
    }
  }
}
