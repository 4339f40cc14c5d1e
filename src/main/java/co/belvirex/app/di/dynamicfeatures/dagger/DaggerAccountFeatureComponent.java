/*
 * Builds the account feature's dependency component and hands out its account feature. The builder
 * collects the application, integration, repository and versions components plus an optional web
 * bridge page cache. build() checks that the four required inputs were set and passes all five to
 * the implementation. The implementation returns each input unchanged from its accessor. It also
 * wraps itself in a provider that feeds the account feature module factory, memoized so the
 * feature is created once per component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.VersionsComponent;
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAccountFeatureComponent {
  private DaggerAccountFeatureComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so inputs set on one builder never leak into another.
   */
  public static AccountFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AccountFeatureComponent.Builder {
    /**
     * Builder fields stay null until their setter runs; build() is what turns a missing required
     * one into an error.
     */
    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    private BelvirexBaseApplication belvirexApplication;

    private VersionsComponent versionsComponent;

    private WebBridgePageCacheInterface webBridgePageCache;

    @Override
    public Builder webBridgePageCache(WebBridgePageCacheInterface webBridgePageCache) {
      // Unlike the other setters, this one accepts null, and build() does not require it, so the
      // component may expose a null cache.
      this.webBridgePageCache = webBridgePageCache;
      return this;
    }

    @Override
    public Builder belvirexApplication(BelvirexBaseApplication belvirexBaseApplication) {
      // checkNotNull throws a NullPointerException at the setter call, so a null application is
      // caught here rather than later at build().
      this.belvirexApplication = Preconditions.checkNotNull(belvirexBaseApplication);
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
    public Builder versionsComponent(VersionsComponent versionsComponent) {
      this.versionsComponent = Preconditions.checkNotNull(versionsComponent);
      return this;
    }

    @Override
    public AccountFeatureComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when a setter was
      // never called; the checks run in this order, so with several missing, the application is
      // reported first.
      Preconditions.checkBuilderRequirement(belvirexApplication, BelvirexBaseApplication.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(versionsComponent, VersionsComponent.class);
      // Every build() creates a separate component, so the memoized account feature is per
      // component, not shared across builds.
      return new AccountFeatureComponentImpl(webBridgePageCache, belvirexApplication, integrationComponent, repositoryComponent, versionsComponent);
    }
  }

  private static final class AccountFeatureComponentImpl implements AccountFeatureComponent {
    private final WebBridgePageCacheInterface webBridgePageCache;

    private final IntegrationComponent integrationComponent;

    private final RepositoryComponent repositoryComponent;

    private final BelvirexBaseApplication belvirexApplication;

    private final VersionsComponent versionsComponent;

    /**
     * Self-reference kept as a field so initialize() can wrap this component in a provider for the
     * module factory.
     */
    private final AccountFeatureComponentImpl accountFeatureComponentImpl = this;

    /**
     * Provider that always yields this same component; it is the only dependency given to the
     * account feature factory.
     */
    private Provider<AccountFeatureComponent> accountFeatureComponentProvider;

    /**
     * Memoized provider: the feature is created on the first request and reused for the rest of
     * this component's life.
     */
    private Provider<AccountFeatureInterface> accountFeatureProvider;

    private AccountFeatureComponentImpl(WebBridgePageCacheInterface webBridgePageCacheInterface,
        BelvirexBaseApplication belvirexBaseApplicationParam,
        IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam, VersionsComponent versionsComponentParam) {
      this.integrationComponent = integrationComponentParam;
      this.repositoryComponent = repositoryComponentParam;
      this.belvirexApplication = belvirexBaseApplicationParam;
      this.versionsComponent = versionsComponentParam;
      this.webBridgePageCache = webBridgePageCacheInterface;
      // initialize() runs after every field is assigned, so by the time the module factory asks
      // the component for anything, the accessors already return the builder's inputs.
      initialize(webBridgePageCacheInterface, belvirexBaseApplicationParam, integrationComponentParam, repositoryComponentParam, versionsComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebBridgePageCacheInterface webBridgePageCacheInterface,
        final BelvirexBaseApplication belvirexBaseApplicationParam,
        final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam,
        final VersionsComponent versionsComponentParam) {
      // InstanceFactory wraps an existing object as a Provider, letting the module factory receive
      // the component itself as its dependency.
      this.accountFeatureComponentProvider = InstanceFactory.create(accountFeatureComponentImpl);
      // DoubleCheck caches the first result of the wrapped factory under double-checked locking,
      // so concurrent first calls still yield one instance.
      this.accountFeatureProvider = DoubleCheck.provider(AccountFeatureModule_AccountFeatureProviderFactory.create(accountFeatureComponentProvider));
    }

    @Override
    public IntegrationComponent integrationComponent() {
      return integrationComponent;
    }

    @Override
    public RepositoryComponent repositoryComponent() {
      return repositoryComponent;
    }

    @Override
    public BelvirexBaseApplication getBelvirexBaseApplication() {
      return belvirexApplication;
    }

    @Override
    public VersionsComponent versionsComponent() {
      return versionsComponent;
    }

    @Override
    public WebBridgePageCacheInterface webBridgePageCache() {
      return webBridgePageCache;
    }

    @Override
    public AccountFeatureInterface accountFeature() {
      // The first call runs the account feature module with this component; later calls return
      // that same cached instance.
      return accountFeatureProvider.get();
    }
  }
}
