/*
 * Dagger implementation of RepositoryComponent built from an Application alone. Most getters
 * return whatever the static RepositoryModule methods produce on each call, while
 * PendingDiscountsRepository and the themes repository are held in DoubleCheck providers and so
 * created once per component instance. The pages repository is assembled fresh on every call from
 * a new PagesDataSource. initialize links application, context, pending-discounts DataStore and
 * repository providers in that order.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import co.belvirex.app.utils.helpers.BuildConfigUtil_Factory;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository_Factory;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.commonservices.datasources.pages.PagesDataSource;
import co.belvirex.commonservices.repositories.pages.PagesRepository;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRepositoryComponent {
  private DaggerRepositoryComponent() {
  }

  /**
   * Each call returns a new Builder; application must be set before build.
   */
  public static RepositoryComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RepositoryComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public RepositoryComponent build() {
      // Throws IllegalStateException if application was never set.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new RepositoryComponentImpl(application);
    }
  }

  private static final class RepositoryComponentImpl implements RepositoryComponent {
    private final RepositoryComponentImpl repositoryComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<PendingDiscountsRepository> pendingDiscountsRepositoryProvider;

    private Provider<Context> providesContextProvider;

    private Provider<DataStore<Preferences>> providesPendingDiscountsDataStoreProvider;

    private Provider<ThemesRepositoryInterface> providesThemesRepositoryProvider;

    /**
     * The Application is not kept as a field; it is reachable only through applicationProvider
     * created in initialize.
     */
    private RepositoryComponentImpl(Application applicationParam) {
      initialize(applicationParam);
    }

    private PagesDataSource pagesDataSource() {
      // Pairs the app-switch repository with the pages service; a new data source is created for
      // each pagesRepository call.
      return new PagesDataSource(RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory.providesAppSwitchRepository(), PagesApiModule_Companion_ProvidesPagesServiceFactory.providesPagesService());
    }

    private PagesRepository pagesRepository() {
      // A new PagesRepository, with its own data source, log helper and app config repository, is
      // built for every getPagesRepository call.
      return new PagesRepository(pagesDataSource(), LoggingModule_Companion_ProvidesLogHelperFactory.providesLogHelper(), RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory.providesAppConfigRepository());
    }

    @SuppressWarnings("unused")
    private void initialize(final Application applicationParam) {
      // Each provider is created from the one assigned just above it, so this order must be kept
      // or a factory would receive a null provider.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      // The DataStore provider itself is not cached, but its only consumer shown is the cached
      // repository provider below, so through this component the DataStore is requested once.
      this.providesPendingDiscountsDataStoreProvider = DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory.create(providesContextProvider);
      this.pendingDiscountsRepositoryProvider = DoubleCheck.provider(PendingDiscountsRepository_Factory.create(providesPendingDiscountsDataStoreProvider));
      // The themes repository is cached by DoubleCheck and takes its one argument from the
      // BuildConfigUtil factory.
      this.providesThemesRepositoryProvider = DoubleCheck.provider(RepositoryModule_Companion_ProvidesThemesRepositoryFactory.create(BuildConfigUtil_Factory.create()));
    }

    @Override
    public MetafieldRepositoryInterface getMetafieldRepository() {
      return RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory.providesMetafieldRepository();
    }

    @Override
    public AppSwitchRepositoryInterface getAppSwitchRepository() {
      return RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory.providesAppSwitchRepository();
    }

    @Override
    public PendingDiscountsRepositoryInterface getPendingDiscountsRepository() {
      // Returns the same PendingDiscountsRepository on every call, created on first use.
      return pendingDiscountsRepositoryProvider.get();
    }

    @Override
    public PagesRepositoryInterface getPagesRepository() {
      return pagesRepository();
    }

    @Override
    public CartRepositoryInterface getCartRepository() {
      // No caching happens in this component; each call returns what the module method produces.
      return RepositoryModule_Companion_ProvidesCartRepositoryFactory.providesCartRepository();
    }

    @Override
    public WishlistRepositoryInterface getWishlistRepository() {
      return RepositoryModule_Companion_ProvidesWishListRepositoryFactory.providesWishListRepository();
    }

    @Override
    public AppConfigRepositoryInterface getAppConfigRepository() {
      return RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory.providesAppConfigRepository();
    }

    @Override
    public SubscriptionProductsRepositoryInterface getSubscriptionProductsRepository() {
      return RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory.providesSubscriptionProductsRepository();
    }

    @Override
    public CheckoutRepositoryInterface getCheckoutRepository() {
      return RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory.providesCheckoutRepository();
    }

    @Override
    public ThemesRepositoryInterface getThemesRepository() {
      // Returns the same cached themes repository on every call.
      return providesThemesRepositoryProvider.get();
    }
  }
}
