/*
 * Wires the web bridge pages feature with Dagger. A builder takes a repository component and a
 * themes component, and the component implementation turns them into a chain of providers ending
 * in a view model factory and a feature factory. Repository and theme objects are fetched from the
 * two parent components on each request. Use cases, the page view model and the feature come from
 * their factory classes, built from those providers and from module factories that take no input.
 * The two inject methods then hand the feature factory to an entry point and a view model factory
 * to a fragment.
 */
package co.belvirex.webbridgepages.di;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesProductsDataSourceFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.ThemesComponent;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper_Factory;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase_Factory;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase_Factory;
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase;
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase_Factory;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.webbridgepages.ui.WebBridgePageFragment;
import co.belvirex.webbridgepages.ui.WebBridgePageFragment_MembersInjector;
import co.belvirex.webbridgepages.ui.WebBridgePageViewModel;
import co.belvirex.webbridgepages.ui.WebBridgePageViewModel_Factory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The class-level suppression covers the raw (Provider) casts used where a provider of a concrete
 * type fills a Provider<ViewModel> or Provider<Object> slot.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWebBridgePagesInternalGraphComponent {
  private DaggerWebBridgePagesInternalGraphComponent() {
  }

  public static WebBridgePagesInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  // Both dependencies are mandatory. Each setter rejects null immediately through checkNotNull,
  // and calling a setter again replaces the earlier value.
  private static final class Builder implements WebBridgePagesInternalGraphComponent.Builder {
    private RepositoryComponent repositoryComponent;

    private ThemesComponent themesComponent;

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public Builder themesComponent(ThemesComponent themesComponent) {
      this.themesComponent = Preconditions.checkNotNull(themesComponent);
      return this;
    }

    @Override
    public WebBridgePagesInternalGraphComponent build() {
      // Throws IllegalStateException naming the class if the matching setter was never called, so
      // a half-configured builder fails here rather than later inside a provider.
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(themesComponent, ThemesComponent.class);
      return new WebBridgePagesInternalGraphComponentImpl(repositoryComponent, themesComponent);
    }
  }

  // None of the providers held here is wrapped in DoubleCheck, so the component caches nothing
  // itself, and each get() goes back to the underlying factory or parent component.
  private static final class WebBridgePagesInternalGraphComponentImpl implements WebBridgePagesInternalGraphComponent {
    private final WebBridgePagesInternalGraphComponentImpl webBridgePagesInternalGraphComponentImpl = this;

    private Provider<PagesRepositoryInterface> getPagesRepositoryProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

    private Provider<SubscriptionProductsRepositoryInterface> getSubscriptionProductsRepositoryProvider;

    private Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

    private Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

    private Provider<AddToCartFromCustomBlockUseCase> addToCartFromCustomBlockUseCaseProvider;

    private Provider<RemoveCustomBlockCartItemsUseCase> removeCustomBlockCartItemsUseCaseProvider;

    private Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider;

    private Provider<ThemeV2Colors> getThemeV2ColorsProvider;

    private Provider<WebBridgePageViewModel> webBridgePageViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> webBridgePagesFeatureImplFactoryProvider;

    /**
     * Kept with its concrete factory type because it is wrapped on the last line of initialize
     * into the WebBridgePagesFeatureImplFactory that entry points receive.
     */
    private WebBridgePagesFeatureImpl_Factory webBridgePagesFeatureImplProvider;

    private WebBridgePagesInternalGraphComponentImpl(RepositoryComponent repositoryComponentParam,
        ThemesComponent themesComponentParam) {

      initialize(repositoryComponentParam, themesComponentParam);
    }

    /**
     * Order matters: each create call captures the current value of the fields passed to it.
     * Assigning a provider after its first use would therefore hand a null into the earlier
     * factory, for example swapping the lines that set the cart repository provider and the
     * add-items use case provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryComponent repositoryComponentParam,
        final ThemesComponent themesComponentParam) {
      this.getPagesRepositoryProvider = new GetPagesRepositoryProvider(repositoryComponentParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      this.addItemsToCartUseCaseProvider = AddItemsToCartUseCase_Factory.create(getCartRepositoryProvider, getCheckoutRepositoryProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create());
      this.getSubscriptionProductsRepositoryProvider = new GetSubscriptionProductsRepositoryProvider(repositoryComponentParam);
      this.setSellingPlanOnCartItemUseCaseProvider = SetSellingPlanOnCartItemUseCase_Factory.create(getSubscriptionProductsRepositoryProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // The selling-plan use case must already exist here, because the helper built from it is
      // shared by both the add and the remove custom-block use cases.
      this.customBlockCartItemsHelperProvider = CustomBlockCartItemsHelper_Factory.create(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.create(), setSellingPlanOnCartItemUseCaseProvider);
      this.addToCartFromCustomBlockUseCaseProvider = AddToCartFromCustomBlockUseCase_Factory.create(getCheckoutRepositoryProvider, addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
      this.removeCustomBlockCartItemsUseCaseProvider = RemoveCustomBlockCartItemsUseCase_Factory.create(getCartRepositoryProvider, customBlockCartItemsHelperProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getCheckoutRepositoryProvider);
      this.urlFieldSubstitutionUseCaseProvider = UrlFieldSubstitutionUseCase_Factory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create());
      this.getThemeV2ColorsProvider = new GetThemeV2ColorsProvider(themesComponentParam);
      // Collects fifteen providers in the order the view model factory expects. A reorder or a
      // missing entry breaks the call; the two (Provider) casts let the use case providers fit
      // that factory's parameter types.
      this.webBridgePageViewModelProvider = WebBridgePageViewModel_Factory.create(getPagesRepositoryProvider, ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory.create(), ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), (Provider) addToCartFromCustomBlockUseCaseProvider, (Provider) removeCustomBlockCartItemsUseCaseProvider, InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory.create(), InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), urlFieldSubstitutionUseCaseProvider, getThemeV2ColorsProvider, ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory.create());
      // builder(1) sizes the map for its single entry, so WebBridgePageViewModel is the only view
      // model class this factory can create.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(WebBridgePageViewModel.class, (Provider) webBridgePageViewModelProvider)
          .build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      // The feature receives the view model factory provider together with the same page cache
      // factory that also feeds the view model.
      this.webBridgePagesFeatureImplProvider = WebBridgePagesFeatureImpl_Factory.create(viewModelFactoryProvider, InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory.create());
      this.webBridgePagesFeatureImplFactoryProvider = WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl.create(webBridgePagesFeatureImplProvider);
    }

    @Override
    public void inject(WebBridgePagesFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    @Override
    public void inject(WebBridgePageFragment webBridgePageFragment) {
      injectWebBridgePageFragment(webBridgePageFragment);
    }

    /**
     * Builds a new ViewModelFactory around a new ImmutableMap on every fragment injection rather
     * than using viewModelFactoryProvider. Both maps point WebBridgePageViewModel.class at the
     * same webBridgePageViewModelProvider, so the fragment and the feature resolve the view model
     * the same way.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private WebBridgePagesFeatureImpl.EntryPoint injectEntryPoint(
        WebBridgePagesFeatureImpl.EntryPoint instance) {
      WebBridgePagesFeatureImpl_EntryPoint_MembersInjector.injectFactory(instance, webBridgePagesFeatureImplFactoryProvider.get());
      return instance;
    }

    /**
     * Sets only the view model factory on the fragment; that factory must be in place before the
     * fragment asks it for a view model.
     */
    private WebBridgePageFragment injectWebBridgePageFragment(WebBridgePageFragment instance) {
      WebBridgePageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ImmutableMap.of with a single pair gives a read-only map, so the fragment's factory cannot
      // gain or lose view model classes.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(WebBridgePageViewModel.class, (Provider) webBridgePageViewModelProvider);
    }

    /**
     * Adapts the repository component's pages getter into a Provider. Because the getter is called
     * on every get(), whether the instance is shared depends on the parent component.
     */
    private static final class GetPagesRepositoryProvider implements Provider<PagesRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetPagesRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public PagesRepositoryInterface get() {
        // checkNotNullFromComponent throws NullPointerException if the parent component returns
        // null, so a missing binding there fails at the point of use.
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getPagesRepository());
      }
    }

    /**
     * Same pattern as the pages provider, here for the checkout repository, which feeds three use
     * cases in initialize.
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
     * Used by both the add-items and the remove-items use cases, so each of them fetches the cart
     * repository from the repository component on demand.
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
     * Only the selling-plan use case reads this provider; the subscription repository reaches the
     * rest of the graph indirectly through the custom-block helper.
     */
    private static final class GetSubscriptionProductsRepositoryProvider implements Provider<SubscriptionProductsRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetSubscriptionProductsRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public SubscriptionProductsRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getSubscriptionProductsRepository());
      }
    }

    /**
     * Reads theme colours from the themes component, the only object this graph takes from that
     * component, on each get(), with the same null check as the repository providers.
     */
    private static final class GetThemeV2ColorsProvider implements Provider<ThemeV2Colors> {
      private final ThemesComponent themesComponent;

      GetThemeV2ColorsProvider(ThemesComponent themesComponent) {
        this.themesComponent = themesComponent;
      }

      @Override
      public ThemeV2Colors get() {
        return Preconditions.checkNotNullFromComponent(themesComponent.getThemeV2Colors());
      }
    }
  }
}
