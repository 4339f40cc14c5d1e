/*
 * Builds BlocksPageViewModel objects for Dagger dependency injection. The factory keeps one
 * javax.inject.Provider per view-model constructor argument and calls none of them until get()
 * runs. get() then resolves all sixteen providers and passes the results to newInstance, which
 * calls the view-model constructor. create() is the static way to build the factory from
 * providers. newInstance can also be called directly by code that already holds every dependency.
 */
package co.belvirex.app.blockspage;

import co.belvirex.app.blockspage.di.BlocksPageCacheInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase;
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface;
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface;
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so whatever holds this object can ask it for a view model at any
 * time. Each request builds a new view model.
 */
public final class BlocksPageViewModel_Factory implements Factory<BlocksPageViewModel> {
  /**
   * Each field holds a provider rather than a value. A fresh value is requested on every get()
   * call, so whether the view models share a dependency depends only on how that provider is
   * scoped.
   */
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<PagesRepositoryInterface> pageRepositoryProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider;

  private final Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider;

  private final Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider;

  private final Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider;

  private final Provider<GetVersionSupportUseCaseInterface> getVersionSupportUseCaseProvider;

  private final Provider<BlocksPageCacheInterface> blocksPageCacheProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider;

  private final Provider<GatedLoginRepositoryInterface> gatedLoginRepositoryProvider;

  private final Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  /**
   * Only stores the providers, so no dependency is created or checked here. A provider that fails
   * will only surface when get() is called.
   */
  public BlocksPageViewModel_Factory(Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<GetVersionSupportUseCaseInterface> getVersionSupportUseCaseProvider,
      Provider<BlocksPageCacheInterface> blocksPageCacheProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider,
      Provider<GatedLoginRepositoryInterface> gatedLoginRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.loggerProvider = loggerProvider;
    this.addToCartFromCustomBlockUseCaseProvider = addToCartFromCustomBlockUseCaseProvider;
    this.removeCustomBlockCartItemsUseCaseProvider = removeCustomBlockCartItemsUseCaseProvider;
    this.applyDiscountUseCaseProvider = applyDiscountUseCaseProvider;
    this.removeDiscountsUseCaseProvider = removeDiscountsUseCaseProvider;
    this.getVersionSupportUseCaseProvider = getVersionSupportUseCaseProvider;
    this.blocksPageCacheProvider = blocksPageCacheProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.showGatedLoginDialogUseCaseProvider = showGatedLoginDialogUseCaseProvider;
    this.gatedLoginRepositoryProvider = gatedLoginRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  /**
   * Each call produces a distinct BlocksPageViewModel. For example, two get() calls give two view
   * models, and they share an analytics object only if analyticsHelperProvider returns the same
   * object both times.
   */
  @Override
  public BlocksPageViewModel get() {
    // Java evaluates arguments from left to right, so the providers are called in declaration
    // order, analytics first and feature flags last. A provider that throws stops the calls after
    // it, and no view model is built.
    return newInstance(analyticsHelperProvider.get(), pageRepositoryProvider.get(), productsDataSourceProvider.get(), resourceRepositoryProvider.get(), belvirexConfigurationProvider.get(), loggerProvider.get(), addToCartFromCustomBlockUseCaseProvider.get(), removeCustomBlockCartItemsUseCaseProvider.get(), applyDiscountUseCaseProvider.get(), removeDiscountsUseCaseProvider.get(), getVersionSupportUseCaseProvider.get(), blocksPageCacheProvider.get(), userRepositoryProvider.get(), showGatedLoginDialogUseCaseProvider.get(), gatedLoginRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same sixteen providers in the same order.
   * Unlike BlocksPageCache_Factory.create, it returns a new factory on every call instead of a
   * shared one.
   */
  public static BlocksPageViewModel_Factory create(
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<GetVersionSupportUseCaseInterface> getVersionSupportUseCaseProvider,
      Provider<BlocksPageCacheInterface> blocksPageCacheProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider,
      Provider<GatedLoginRepositoryInterface> gatedLoginRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    // Forwards the providers unchanged and in position, so the order here must match the
    // constructor's parameter list.
    return new BlocksPageViewModel_Factory(analyticsHelperProvider, pageRepositoryProvider, productsDataSourceProvider, resourceRepositoryProvider, belvirexConfigurationProvider, loggerProvider, addToCartFromCustomBlockUseCaseProvider, removeCustomBlockCartItemsUseCaseProvider, applyDiscountUseCaseProvider, removeDiscountsUseCaseProvider, getVersionSupportUseCaseProvider, blocksPageCacheProvider, userRepositoryProvider, showGatedLoginDialogUseCaseProvider, gatedLoginRepositoryProvider, featureFlagRepositoryProvider);
  }

  /**
   * Builds the view model from ready values instead of providers. get() reaches the constructor
   * only through this method, so any change to how the view model is constructed belongs here.
   */
  public static BlocksPageViewModel newInstance(AnalyticsInterface analyticsHelper,
      PagesRepositoryInterface pageRepository,
      ProductsDataSourceInterface productsDataSource,
      ResourceRepositoryInterface resourceRepository,
      BelvirexConfigurationInterface belvirexConfiguration, LogHelperInterface logger,
      AddToCartFromCustomBlockUseCaseInterface addToCartFromCustomBlockUseCase,
      RemoveCustomBlockCartItemsUseCaseInterface removeCustomBlockCartItemsUseCase,
      ApplyDiscountUseCase applyDiscountUseCase, RemoveDiscountsUseCase removeDiscountsUseCase,
      GetVersionSupportUseCaseInterface getVersionSupportUseCase,
      BlocksPageCacheInterface blocksPageCache, UserRepositoryInterface userRepository,
      ShowGatedLoginDialogUseCase showGatedLoginDialogUseCase,
      GatedLoginRepositoryInterface gatedLoginRepository,
      FeatureFlagRepositoryInterface featureFlagRepository) {
    // Arguments are matched to the BlocksPageViewModel constructor by position only. Adding,
    // removing or reordering a view-model dependency means updating this call, newInstance's
    // parameters, get(), create() and the constructor together.
    return new BlocksPageViewModel(analyticsHelper, pageRepository, productsDataSource, resourceRepository, belvirexConfiguration, logger, addToCartFromCustomBlockUseCase, removeCustomBlockCartItemsUseCase, applyDiscountUseCase, removeDiscountsUseCase, getVersionSupportUseCase, blocksPageCache, userRepository, showGatedLoginDialogUseCase, gatedLoginRepository, featureFlagRepository);
  }
}
