/*
 * Dagger component implementation that assembles app-level use cases, helpers and the custom-block
 * action listener from static module factory methods, a RepositoryComponent and an Application.
 * The Builder collects the three required inputs, build checks that each was set, and the
 * constructor stores them before initialize wires the provider chain. The getters shown here build
 * a new object graph on each call, except VaultManager, which sits behind a DoubleCheck provider
 * and is created once per component and shared by getVaultManager and every listener. Repositories
 * come from RepositoryComponent getters and are null-checked on each use.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import co.belvirex.app.utils.customblock.AnalyticsActionsImpl;
import co.belvirex.app.utils.customblock.WishlistActionsImpl;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.usecases.FirstLaunchUseCase;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import co.belvirex.app.utils.usecases.cart.UpdateCartAttributesUseCase;
import co.belvirex.app.utils.usecases.cart.UpdateCartNoteUseCase;
import co.belvirex.app.utils.usecases.checkout.ConvertLineItemToCartItemUseCase;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase;
import co.belvirex.commondomain.customblock.CustomBlockActionListenerImpl;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface;
import co.belvirex.commondomain.interfaces.CustomBlockActionListener;
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface;
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase;
import co.belvirex.multiplatform.persistence.VaultManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder; application, integrationComponent and repositoryComponent
   * must all be set before build.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws a NullPointerException at the setter, so a null never reaches build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder integrationComponent(IntegrationComponent integrationComponent) {
      this.integrationComponent = Preconditions.checkNotNull(integrationComponent);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each check throws IllegalStateException if its setter was never called, so build fails
      // before any graph is created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new AppComponentImpl(integrationComponent, repositoryComponent, application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final Application application;

    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<Context> providesContextProvider;

    private Provider<VaultManager> providesVaultManagerProvider;

    private final RepositoryComponent repositoryComponent;

    /**
     * Fields are assigned first, but the provider fields stay null until initialize returns, so
     * nothing that reads providesVaultManagerProvider may be called from here before that.
     */
    private AppComponentImpl(IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam, Application applicationParam) {
      this.repositoryComponent = repositoryComponentParam;
      this.application = applicationParam;
      initialize(integrationComponentParam, repositoryComponentParam, applicationParam);
    }

    /**
     * Builds a new use case on each call, so the listener and its WishlistActionsImpl each receive
     * a separate GetCustomerIdentityUseCase instance.
     */
    private GetCustomerIdentityUseCase getCustomerIdentityUseCase() {
      return new GetCustomerIdentityUseCase(UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository());
    }

    private UpdateCartNoteUseCase updateCartNoteUseCase() {
      // checkNotNullFromComponent throws a NullPointerException if the repository component hands
      // back null for the checkout repository.
      return new UpdateCartNoteUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    private UpdateCartAttributesUseCase updateCartAttributesUseCase() {
      return new UpdateCartAttributesUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    private WishlistActionsImpl wishlistActionsImpl() {
      return new WishlistActionsImpl(getCustomerIdentityUseCase(), Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository()), LoggingModule_Companion_ProvidesLogHelperFactory.providesLogHelper(), ShopifyModule_Companion_ProvidesProductsDataSourceFactory.providesProductsDataSource());
    }

    private AnalyticsActionsImpl analyticsActionsImpl() {
      return new AnalyticsActionsImpl(AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper());
    }

    private CustomBlockActionListenerImpl customBlockActionListenerImpl() {
      // Every dependency here is freshly built per call except the VaultManager, which comes from
      // the cached provider and is the same object that getVaultManager returns.
      return new CustomBlockActionListenerImpl(getCustomerIdentityUseCase(), NavigationModule_Companion_ProvidesGenericNavigatorFactory.providesGenericNavigator(), updateCartNoteUseCase(), updateCartAttributesUseCase(), providesVaultManagerProvider.get(), wishlistActionsImpl(), analyticsActionsImpl());
    }

    private SetSellingPlanOnCartItemUseCase setSellingPlanOnCartItemUseCase() {
      return new SetSellingPlanOnCartItemUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getSubscriptionProductsRepository()), LoggingModule_Companion_ProvidesLogHelperFactory.providesLogHelper());
    }

    /**
     * Add and remove use cases each get their own helper, and each helper gets its own
     * SetSellingPlanOnCartItemUseCase.
     */
    private CustomBlockCartItemsHelper customBlockCartItemsHelper() {
      return new CustomBlockCartItemsHelper(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.providesShopifyVariantsDataSource(), setSellingPlanOnCartItemUseCase());
    }

    private AddToCartFromCustomBlockUseCase addToCartFromCustomBlockUseCase() {
      // Reuses the public getAddItemsToCartUseCase, so the custom-block add path is wired to the
      // same cart, checkout and analytics sources as direct callers.
      return new AddToCartFromCustomBlockUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), getAddItemsToCartUseCase(), customBlockCartItemsHelper());
    }

    private RemoveCustomBlockCartItemsUseCase removeCustomBlockCartItemsUseCase() {
      return new RemoveCustomBlockCartItemsUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository()), customBlockCartItemsHelper(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper(), Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()));
    }

    private Context context() {
      // The Context is derived from the stored Application on each call rather than held in a
      // field.
      return ApplicationContextModule_Companion_ProvidesContextFactory.providesContext(application);
    }

    private DataStore<Preferences> namedDataStoreOfPreferences() {
      // Creates the pending-discounts DataStore from the application context; dataStores is its
      // only caller here.
      return DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory.providesPendingDiscountsDataStore(context());
    }

    @SuppressWarnings("unused")
    private void initialize(final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam, final Application applicationParam) {
      // Order matters: the context provider reads applicationProvider, and the VaultManager
      // provider reads the context provider, so moving a line up would hand a null provider to the
      // next factory.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      // DoubleCheck caches the first result of get and returns it from then on, making
      // VaultManager a single instance for this component.
      this.providesVaultManagerProvider = DoubleCheck.provider(PersistenceModule_Companion_ProvidesVaultManagerFactory.create(providesContextProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create()));
    }

    @Override
    public CustomBlockActionListener getCustomBlockActionListener() {
      return customBlockActionListenerImpl();
    }

    @Override
    public FirstLaunchUseCase getFirstLaunchUseCase() {
      // A new FirstLaunchUseCase is built on every call; nothing is cached.
      return new FirstLaunchUseCase(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    @Override
    public ProductsDataSourceInterface getProductsDataSource() {
      return ShopifyModule_Companion_ProvidesProductsDataSourceFactory.providesProductsDataSource();
    }

    @Override
    public LaunchDarklyFeatureFlagInterface getLaunchDarkly() {
      // Returns a new LaunchDarklyFeatureFlag each call.
      return new LaunchDarklyFeatureFlag();
    }

    @Override
    public AddToCartFromCustomBlockUseCaseInterface getAddToCartFromCustomBlockUseCase() {
      return addToCartFromCustomBlockUseCase();
    }

    @Override
    public RemoveCustomBlockCartItemsUseCaseInterface getRemoveCustomBlockCartItemsUseCase() {
      return removeCustomBlockCartItemsUseCase();
    }

    @Override
    public AddItemsToCartUseCase getAddItemsToCartUseCase() {
      return new AddItemsToCartUseCase(Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper());
    }

    @Override
    public ConvertLineItemToCartItemUseCase getConvertLineItemToCartItemUseCase() {
      return new ConvertLineItemToCartItemUseCase(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.providesShopifyVariantsDataSource(), setSellingPlanOnCartItemUseCase(), Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository()));
    }

    @Override
    public VaultManager getVaultManager() {
      // Returns the same cached VaultManager on every call, created on the first call if needed.
      return providesVaultManagerProvider.get();
    }

    @Override
    public CoroutineDispatcher ioDispatcher() {
      return CoroutineModule_Companion_IoCoroutineDispatcherFactory.ioCoroutineDispatcher();
    }

    @Override
    public Set<DataStore<Preferences>> dataStores() {
      // The set is produced by passing a newly created pending-discounts DataStore to
      // clearOnLoggout, so each call builds the store anew.
      return DataStoreModule_Companion_ClearOnLoggoutFactory.clearOnLoggout(namedDataStoreOfPreferences());
    }
  }
}
