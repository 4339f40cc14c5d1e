/*
 * Implements BlocksPageInternalGraphComponent. The builder collects the two dependency components,
 * checks that both are present, and creates the implementation. Its initialize method wires every
 * provider once: repositories come from the RepositoryComponent, theme colours from the
 * ThemesComponent, and the cart use cases, gated-login use case, feature flags and view model are
 * composed from those and from app-wide module factories. Injecting the fragment builds a new
 * ViewModelFactory whose map holds only the BlocksPageViewModel provider. Injecting the entry
 * point hands it the feature factory. The component adds no caching of its own around these
 * providers.
 */
package co.belvirex.app.blockspage.view.di;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.blockspage.BlocksPageViewModel;
import co.belvirex.app.blockspage.BlocksPageViewModel_Factory;
import co.belvirex.app.blockspage.cache.BlocksPageCache_Factory;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl_EntryPoint_MembersInjector;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl_Factory;
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory;
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory;
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory;
import co.belvirex.app.blockspage.view.BlocksPageFragment;
import co.belvirex.app.blockspage.view.BlocksPageFragment_MembersInjector;
import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesProductsDataSourceFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory;
import co.belvirex.app.di.app.ThemesComponent;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper_Factory;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase_Factory;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase_Factory;
import co.belvirex.commondomain.featureflags.FeatureFlagRepository;
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface;
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;

import com.google.common.collect.ImmutableMap;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBlocksPageInternalGraphComponent {
  private DaggerBlocksPageInternalGraphComponent() {
  }

  // The only way to obtain a builder, since the constructor is private.
  public static BlocksPageInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BlocksPageInternalGraphComponent.Builder {
    private RepositoryComponent repositoryComponent;

    private ThemesComponent themesComponent;

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      // A null argument is rejected at once, not at build time.
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public Builder themesComponent(ThemesComponent themesComponent) {
      this.themesComponent = Preconditions.checkNotNull(themesComponent);
      return this;
    }

    @Override
    public BlocksPageInternalGraphComponent build() {
      // build fails if either dependency was never set.
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(themesComponent, ThemesComponent.class);
      return new BlocksPageInternalGraphComponentImpl(repositoryComponent, themesComponent);
    }
  }

  private static final class BlocksPageInternalGraphComponentImpl implements BlocksPageInternalGraphComponent {
    private Provider<PagesRepositoryInterface> getPagesRepositoryProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

    private Provider<SubscriptionProductsRepositoryInterface> getSubscriptionProductsRepositoryProvider;

    private Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

    private Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

    private Provider<AddToCartFromCustomBlockUseCase> addToCartFromCustomBlockUseCaseProvider;

    private Provider<RemoveCustomBlockCartItemsUseCase> removeCustomBlockCartItemsUseCaseProvider;

    private Provider<ThemeV2Colors> getThemeV2ColorsProvider;

    private Provider<ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider;

    private Provider<GetVersionSupportUseCaseInterface> getVersionSupportUseCaseProvider;

    private Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

    private Provider<BlocksPageViewModel> blocksPageViewModelProvider;

    private Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> blocksPageFeatureImplFactoryProvider;

    private BlocksPageInternalGraphComponentImpl(RepositoryComponent repositoryComponentParam,
        ThemesComponent themesComponentParam) {

      initialize(repositoryComponentParam, themesComponentParam);
    }

    private void initialize(final RepositoryComponent repositoryComponentParam,
        final ThemesComponent themesComponentParam) {
      // These providers read the repository from the RepositoryComponent on every get and pass on
      // whatever instance it returns.
      this.getPagesRepositoryProvider = new GetPagesRepositoryProvider(repositoryComponentParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      // Adding items to the cart uses the cart and checkout repositories plus the analytics
      // helper.
      this.addItemsToCartUseCaseProvider = AddItemsToCartUseCase_Factory.create(getCartRepositoryProvider, getCheckoutRepositoryProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create());
      this.getSubscriptionProductsRepositoryProvider = new GetSubscriptionProductsRepositoryProvider(repositoryComponentParam);
      this.setSellingPlanOnCartItemUseCaseProvider = SetSellingPlanOnCartItemUseCase_Factory.create(getSubscriptionProductsRepositoryProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // The variants data source and the selling-plan use case feed the cart-items helper, whose
      // provider both the add and remove use cases receive.
      this.customBlockCartItemsHelperProvider = CustomBlockCartItemsHelper_Factory.create(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.create(), setSellingPlanOnCartItemUseCaseProvider);
      this.addToCartFromCustomBlockUseCaseProvider = AddToCartFromCustomBlockUseCase_Factory.create(getCheckoutRepositoryProvider, addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
      this.removeCustomBlockCartItemsUseCaseProvider = RemoveCustomBlockCartItemsUseCase_Factory.create(getCartRepositoryProvider, customBlockCartItemsHelperProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getCheckoutRepositoryProvider);
      this.getThemeV2ColorsProvider = new GetThemeV2ColorsProvider(themesComponentParam);
      // Each get builds a new dialog use case, reading the resources, the store repository and the
      // current theme colours at that moment.
      this.showGatedLoginDialogUseCaseProvider = () -> new ShowGatedLoginDialogUseCase(ResourcesModule_Companion_ProvidesResourceRepositoryFactory.providesResourceRepository(), ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory.providesShopifyStoreRepository(), getThemeV2ColorsProvider.get());
      // Each get creates a new GetVersionSupportUseCase through its no-argument constructor.
      this.getVersionSupportUseCaseProvider = GetVersionSupportUseCase::new;
      // Every get returns the same FeatureFlagRepository.INSTANCE.
      this.featureFlagRepositoryProvider = () -> FeatureFlagRepository.INSTANCE;
      // Arguments follow the view model constructor's parameter order, and that order must be
      // kept. The raw Provider casts let providers of implementation types stand in for the
      // interface types the constructor takes.
      this.blocksPageViewModelProvider = BlocksPageViewModel_Factory.create(AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getPagesRepositoryProvider, ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), (Provider) addToCartFromCustomBlockUseCaseProvider, (Provider) removeCustomBlockCartItemsUseCaseProvider, InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory.create(), InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory.create(), getVersionSupportUseCaseProvider, (Provider) BlocksPageCache_Factory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), showGatedLoginDialogUseCaseProvider, InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory.create(), featureFlagRepositoryProvider);
      this.blocksPageFeatureImplFactoryProvider = BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl.create(BlocksPageFeatureImpl_Factory.create());
    }

    @Override
    public void inject(BlocksPageFeatureImpl.EntryPoint entryPoint) {
      // Each injection takes a factory from the provider.
      BlocksPageFeatureImpl_EntryPoint_MembersInjector.injectFactory(entryPoint, blocksPageFeatureImplFactoryProvider.get());
    }

    @Override
    public void inject(BlocksPageFragment blocksPageFragment) {
      // Every fragment injection gets a new ViewModelFactory.
      BlocksPageFragment_MembersInjector.injectViewModelFactory(blocksPageFragment, viewModelFactory());
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map has a single entry, so this factory can only create BlocksPageViewModel. The cast
      // widens the provider's type to Provider<ViewModel>.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(BlocksPageViewModel.class, (Provider) blocksPageViewModelProvider);
    }

    private static final class GetPagesRepositoryProvider implements Provider<PagesRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetPagesRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public PagesRepositoryInterface get() {
        // checkNotNullFromComponent throws if the dependency component returns null, so a missing
        // repository fails at get rather than later.
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getPagesRepository());
      }
    }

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

    private static final class GetThemeV2ColorsProvider implements Provider<ThemeV2Colors> {
      private final ThemesComponent themesComponent;

      GetThemeV2ColorsProvider(ThemesComponent themesComponent) {
        this.themesComponent = themesComponent;
      }

      @Override
      public ThemeV2Colors get() {
        // Theme colours are read at each get and follow the same null rule.
        return Preconditions.checkNotNullFromComponent(themesComponent.getThemeV2Colors());
      }
    }
  }
}
