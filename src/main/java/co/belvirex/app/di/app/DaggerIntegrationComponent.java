/*
 * Builds the integration component. A builder collects the Application and the
 * RepositoryComponent, checks that both were set and creates the implementation. The
 * implementation sets up the Ometria and Branch providers once, in initialize, and the Branch ones
 * depend on each other in a loop that a DelegateFactory closes. The remaining getters build fresh
 * objects on each call from static provider methods, taking the context straight from the stored
 * Application.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.analytics.managers.BranchAnalyticsManager;
import co.belvirex.app.analytics.managers.BranchAnalyticsManager_Factory;
import co.belvirex.app.analytics.managers.IterableAnalyticsManager;
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager;
import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.utils.analytics.KlaviyoAnalyticsManager;
import co.belvirex.app.utils.branch.BranchIntegrationHelper;
import co.belvirex.app.utils.branch.BranchIntegrationHelper_Factory;
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;
import co.belvirex.app.utils.branch.BranchTidExtractionHandler;
import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.app.utils.helpers.BuildConfigUtil_Factory;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper;
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper_Factory;
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelper;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableMarketingDeepLinkHandler;
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface;
import co.belvirex.app.utils.sailthru.Sailthru;

import com.android.ometriasdk.core.Ometria;

import io.branch.referral.Branch;

import dagger.internal.DelegateFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIntegrationComponent {
  private DaggerIntegrationComponent() {
  }

  /**
   * Returns a new builder on each call. Both setters must run before build.
   */
  public static IntegrationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two required inputs, and each setter returns the builder for chaining.
   */
  private static final class Builder implements IntegrationComponent.Builder {
    private Application application;

    private RepositoryComponent repositoryComponent;

    @Override
    public Builder application(Application application) {
      // Null is rejected at the setter, so build only has to check that the setter ran at all.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public IntegrationComponent build() {
      // Throws when application was never set, naming the missing type; the next line does the
      // same for repositoryComponent.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      // The constructor takes the repository component first and the application second.
      return new IntegrationComponentImpl(repositoryComponent, application);
    }
  }

  private static final class IntegrationComponentImpl implements IntegrationComponent {
    private final Application application;

    private final IntegrationComponentImpl integrationComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<Context> providesContextProvider;

    private Provider<OmetriaIntegrationHelper> ometriaIntegrationHelperProvider;

    private Provider<Ometria> ometriaApiInstanceProvider;

    private Provider<OmetriaAnalyticsManager> ometriaAnalyticsManagerProvider;

    private Provider<BranchIntegrationHelper> branchIntegrationHelperProvider;

    private Provider<Branch> branchApiInstanceProvider;

    private Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider;

    private IntegrationComponentImpl(RepositoryComponent repositoryComponentParam,
        Application applicationParam) {
      this.application = applicationParam;
      // initialize creates every provider field, and the getters below read those fields, so it
      // must run before any getter.
      initialize(repositoryComponentParam, applicationParam);
    }

    /**
     * Calls the static provider method with the stored Application rather than going through
     * providesContextProvider, so no Provider hop is made per call.
     */
    private Context context() {
      return ApplicationContextModule_Companion_ProvidesContextFactory.providesContext(application);
    }

    /**
     * Constructs a new helper on each call, each with its own BuildConfigUtil. The Iterable
     * getters, the analytics manager and the deep-link handler therefore each receive a separate
     * instance.
     */
    private IterableIntegrationHelper iterableIntegrationHelper() {
      return new IterableIntegrationHelper(context(), new BuildConfigUtil(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    /**
     * Same pattern: getKlaviyoIntegrationHelper and getKlaviyoAnalyticsManager each get a newly
     * built helper.
     */
    private KlaviyoIntegrationHelper klaviyoIntegrationHelper() {
      return new KlaviyoIntegrationHelper(context(), new BuildConfigUtil(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryComponent repositoryComponentParam,
        final Application applicationParam) {
      // Wraps the fixed Application in a Provider, because the factories below take Providers.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      this.ometriaIntegrationHelperProvider = OmetriaIntegrationHelper_Factory.create(applicationProvider, BuildConfigUtil_Factory.create());
      this.ometriaApiInstanceProvider = IntegrationModule_Companion_OmetriaApiInstanceFactory.create((Provider) ometriaIntegrationHelperProvider);
      // The Ometria analytics manager is built from the Ometria instance provider plus the
      // integration helper factory.
      this.ometriaAnalyticsManagerProvider = IntegrationModule_Companion_OmetriaAnalyticsManagerFactory.create(ometriaApiInstanceProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create());
      // A placeholder for the Branch instance. It exists before its real factory so that
      // branchAnalyticsManagerProvider can depend on it. This loop runs from Branch to the helper,
      // from the helper to the manager and from the manager back to Branch.
      this.branchApiInstanceProvider = new DelegateFactory<>();
      this.branchAnalyticsManagerProvider = BranchAnalyticsManager_Factory.create(branchApiInstanceProvider, providesContextProvider);
      // The Branch helper needs the analytics manager provider, which is why the manager's
      // provider is created on the line above.
      this.branchIntegrationHelperProvider = BranchIntegrationHelper_Factory.create(providesContextProvider, BuildConfigUtil_Factory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), branchAnalyticsManagerProvider, PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Closes the loop. Only from here does the placeholder forward to the Branch factory, so
      // calling get on branchApiInstanceProvider before this point would fail because it has no
      // delegate yet.
      DelegateFactory.setDelegate(branchApiInstanceProvider, IntegrationModule_Companion_BranchApiInstanceFactory.create((Provider) branchIntegrationHelperProvider));
    }

    @Override
    public BranchTidExtractionHandler getBranchTidExtractionHandler() {
      // The context comes from the stored Application, while the Branch helper comes from the
      // provider set up in initialize.
      return new BranchTidExtractionHandler(context(), branchIntegrationHelperProvider.get());
    }

    @Override
    public IntegrationHelper integrationHelper() {
      // Calls the static provider method on each request; this component keeps no
      // IntegrationHelper of its own.
      return IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper();
    }

    @Override
    public NostoSearchIntegration nostoSearch() {
      return IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory.providesNostoSearchIntegration(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper());
    }

    @Override
    public Sailthru sailthru() {
      return IntegrationModule_Companion_ProvidesSailthruFactory.providesSailthru();
    }

    @Override
    public SailthruIntegration sailthruMarketing() {
      return IntegrationModule_Companion_ProvidesSailthruMarketingFactory.providesSailthruMarketing(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper());
    }

    @Override
    public IterablePushNotificationHelperInterface getIterablePushNotificationHelper() {
      // This getter and getIterableIntegrationHelper each construct their own
      // IterableIntegrationHelper, so the two interfaces are not backed by one shared object.
      return iterableIntegrationHelper();
    }

    @Override
    public IterableIntegrationHelperInterface getIterableIntegrationHelper() {
      return iterableIntegrationHelper();
    }

    @Override
    public OmetriaIntegrationHelperInterface getOmetriaIntegrationHelper() {
      // The Ometria and Branch helpers come from providers set in initialize, unlike the Iterable
      // and Klaviyo helpers built inline.
      return ometriaIntegrationHelperProvider.get();
    }

    @Override
    public BranchIntegrationHelperInterface getBranchIntegrationHelper() {
      return branchIntegrationHelperProvider.get();
    }

    @Override
    public KlaviyoIntegrationHelperInterface getKlaviyoIntegrationHelper() {
      return klaviyoIntegrationHelper();
    }

    @Override
    public Provider<OmetriaAnalyticsManager> getOmetriaAnalyticsManagerProvider() {
      // Returns the provider itself, so callers decide when and how often to obtain the manager.
      return ometriaAnalyticsManagerProvider;
    }

    @Override
    public IterableAnalyticsManager getIterableAnalyticsManager() {
      // On each call this builds an Iterable service from the preferences and Retrofit helpers and
      // pairs it with a newly built Iterable helper.
      return new IterableAnalyticsManager(IntegrationModule_Companion_IterableServiceFactory.iterableService(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.providesRetrofitHelper()), iterableIntegrationHelper());
    }

    @Override
    public BranchAnalyticsManager getBranchAnalyticsManager() {
      return branchAnalyticsManagerProvider.get();
    }

    @Override
    public KlaviyoAnalyticsManager getKlaviyoAnalyticsManager() {
      // Asks for the preferences helper twice, once for the manager and once for the Klaviyo
      // service, alongside a new BuildConfigUtil and a new Klaviyo helper.
      return new KlaviyoAnalyticsManager(new BuildConfigUtil(), klaviyoIntegrationHelper(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper(), UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository(), IntegrationModule_Companion_KlaviyoServiceFactory.klaviyoService(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.providesRetrofitHelper()));
    }

    @Override
    public IterableMarketingDeepLinkHandler getIterableMarketingDeepLinkHandler() {
      // A new handler on each call, with its own Iterable helper and BuildConfigUtil.
      return new IterableMarketingDeepLinkHandler(iterableIntegrationHelper(), new BuildConfigUtil());
    }
  }
}
