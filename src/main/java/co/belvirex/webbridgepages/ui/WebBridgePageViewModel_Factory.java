/*
 * Builds WebBridgePageViewModel for Dagger from fifteen providers, one for each constructor
 * parameter. The constructor and create only store the providers; nothing is resolved until get.
 * get asks every provider once, in parameter order, and passes the results to newInstance, the one
 * place the ViewModel constructor is called. Nothing is cached here, so each get yields a new
 * ViewModel, and any binding without a scope gives that ViewModel its own fresh objects.
 */
package co.belvirex.webbridgepages.ui;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface;
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.utilities.LogHelperInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebBridgePageViewModel_Factory implements Factory<WebBridgePageViewModel> {
  /**
   * The fields follow the constructor's parameter order and take their names from it. A new
   * parameter needs a field, a constructor argument, and an entry in create, get and newInstance,
   * all at the same position.
   */
  private final Provider<PagesRepositoryInterface> pageRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  /**
   * This supplies the page cache. If it is backed by the module's providesWebBridgePageCache,
   * every ViewModel shares the one WebBridgePageCache object and its state.
   */
  private final Provider<WebBridgePageCacheInterface> webBridgePageBlocksCacheProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  /**
   * The two custom-block cart use cases arrive as interfaces, so any implementation bound to them
   * is accepted.
   */
  private final Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider;

  private final Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider;

  /**
   * The two discount use cases come from separate providers; with unscoped bindings each ViewModel
   * gets its own pair.
   */
  private final Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider;

  private final Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider;

  private final Provider<ThemeV2Colors> themeV2ColorsProvider;

  private final Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies. A
   * null provider is not rejected here; it fails with a NullPointerException only when get
   * dereferences it.
   */
  public WebBridgePageViewModel_Factory(Provider<PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageBlocksCacheProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider) {
    // These are plain assignments; their order does not matter, only that each field gets the
    // matching argument.
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.webBridgePageBlocksCacheProvider = webBridgePageBlocksCacheProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.loggerProvider = loggerProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.addToCartFromCustomBlockUseCaseProvider = addToCartFromCustomBlockUseCaseProvider;
    this.removeCustomBlockCartItemsUseCaseProvider = removeCustomBlockCartItemsUseCaseProvider;
    this.applyDiscountUseCaseProvider = applyDiscountUseCaseProvider;
    this.removeDiscountsUseCaseProvider = removeDiscountsUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.urlFieldSubstitutionUseCaseProvider = urlFieldSubstitutionUseCaseProvider;
    this.themeV2ColorsProvider = themeV2ColorsProvider;
    this.shopifyStoreRepositoryProvider = shopifyStoreRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers run in this order. If one throws,
   * the later ones are not asked and no ViewModel is made.
   */
  @Override
  public WebBridgePageViewModel get() {
    // Each provider is called exactly once per ViewModel, so a provider that returns a new object
    // each time yields one object per ViewModel, not one per use.
    return newInstance(pageRepositoryProvider.get(), resourceRepositoryProvider.get(), analyticsHelperProvider.get(), webBridgePageBlocksCacheProvider.get(), productsDataSourceProvider.get(), loggerProvider.get(), belvirexConfigurationProvider.get(), addToCartFromCustomBlockUseCaseProvider.get(), removeCustomBlockCartItemsUseCaseProvider.get(), applyDiscountUseCaseProvider.get(), removeDiscountsUseCaseProvider.get(), userRepositoryProvider.get(), urlFieldSubstitutionUseCaseProvider.get(), themeV2ColorsProvider.get(), shopifyStoreRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor, as a static entry point; it returns a new factory on each
   * call, unlike the shared no-argument factories of this feature.
   */
  public static WebBridgePageViewModel_Factory create(Provider<PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageBlocksCacheProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider) {
    // Passes the providers through in the constructor's parameter order.
    return new WebBridgePageViewModel_Factory(pageRepositoryProvider, resourceRepositoryProvider, analyticsHelperProvider, webBridgePageBlocksCacheProvider, productsDataSourceProvider, loggerProvider, belvirexConfigurationProvider, addToCartFromCustomBlockUseCaseProvider, removeCustomBlockCartItemsUseCaseProvider, applyDiscountUseCaseProvider, removeDiscountsUseCaseProvider, userRepositoryProvider, urlFieldSubstitutionUseCaseProvider, themeV2ColorsProvider, shopifyStoreRepositoryProvider);
  }

  /**
   * Takes resolved objects instead of providers, so a caller holding instances can build the
   * ViewModel without Dagger.
   */
  public static WebBridgePageViewModel newInstance(PagesRepositoryInterface pageRepository,
      ResourceRepositoryInterface resourceRepository,
      AnalyticsInterface analyticsHelper,
      WebBridgePageCacheInterface webBridgePageBlocksCache,
      ProductsDataSourceInterface productsDataSource,
      LogHelperInterface logger,
      BelvirexConfigurationInterface belvirexConfiguration,
      AddToCartFromCustomBlockUseCaseInterface addToCartFromCustomBlockUseCase,
      RemoveCustomBlockCartItemsUseCaseInterface removeCustomBlockCartItemsUseCase,
      ApplyDiscountUseCase applyDiscountUseCase,
      RemoveDiscountsUseCase removeDiscountsUseCase,
      UserRepositoryInterface userRepository,
      UrlFieldSubstitutionUseCase urlFieldSubstitutionUseCase,
      ThemeV2Colors themeV2Colors,
      ShopifyStoreRepositoryInterface shopifyStoreRepository) {
    // The arguments are positional and must match the ViewModel constructor's parameter order
    // exactly.
    return new WebBridgePageViewModel(pageRepository, resourceRepository, analyticsHelper, webBridgePageBlocksCache, productsDataSource, logger, belvirexConfiguration, addToCartFromCustomBlockUseCase, removeCustomBlockCartItemsUseCase, applyDiscountUseCase, removeDiscountsUseCase, userRepository, urlFieldSubstitutionUseCase, themeV2Colors, shopifyStoreRepository);
  }
}
