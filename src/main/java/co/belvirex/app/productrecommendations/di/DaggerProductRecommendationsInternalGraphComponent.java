/*
 * Builds the object graph that hands ProductRecommendationsFeatureImpl.EntryPoint a factory for
 * ProductRecommendationsFeatureImpl. A caller gets a Builder from builder(), gives it an
 * Application and a RepositoryComponent, and calls build(). The component constructor then wires a
 * chain of providers once, in initialize(). The chain runs from the Nosto service, through the
 * session DataStore (made from the Application's context) and the session state machine, to the
 * Nosto data source, the repository and finally the feature factory that inject() writes into the
 * entry point. The RepositoryComponent supplies only the app-switch repository.
 */
package co.belvirex.app.productrecommendations.di;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import co.belvirex.app.di.app.ApplicationContextModule_Companion_ProvidesContextFactory;
import co.belvirex.app.di.app.DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory;
import co.belvirex.app.di.app.IntegrationModule_Companion_ProvidesIntegrationHelperFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.NetworkModule_Companion_ProvidesRetrofitHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService;
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface;
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine;
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepository;
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepository_Factory;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerProductRecommendationsInternalGraphComponent {
  // Not instantiable; builder() is the only way in.
  private DaggerProductRecommendationsInternalGraphComponent() {
  }

  // Returns a fresh Builder on each call, so separate builds share no providers or state.
  public static ProductRecommendationsInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  // Collects the two required inputs. The setters may be called in any order or repeated, and the
  // last value wins, but both must run before build().
  private static final class Builder implements ProductRecommendationsInternalGraphComponent.Builder {
    private Application application;

    private RepositoryComponent repositoryComponent;

    @Override
    public Builder application(Application application) {
      // Rejects null at once with a NullPointerException, so a bad value fails at the call site
      // rather than later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public ProductRecommendationsInternalGraphComponent build() {
      // Throws IllegalStateException naming the class if a setter was never called. Application is
      // checked first, so when both are missing the error names Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new ProductRecommendationsInternalGraphComponentImpl(repositoryComponent, application);
    }
  }

  // Holds the providers for one graph; they are assigned once, in the constructor, and only read
  // afterwards.
  private static final class ProductRecommendationsInternalGraphComponentImpl implements ProductRecommendationsInternalGraphComponent {
    private final ProductRecommendationsInternalGraphComponentImpl productRecommendationsInternalGraphComponentImpl = this;

    private Provider<NostoProductRecommendationsService> providesNostoServiceProvider;

    private Provider<Application> applicationProvider;

    private Provider<Context> providesContextProvider;

    private Provider<DataStore<Preferences>> providesNostoSessionDataStoreProvider;

    private Provider<AppSwitchRepositoryInterface> getAppSwitchRepositoryProvider;

    private Provider<SessionStateMachine> providesNostoSessionStateMachineProvider;

    private Provider<NostoDataSourceInterface> providesNostoDataSourceProvider;

    private Provider<ProductRecommendationsRepository> productRecommendationsRepositoryProvider;

    /**
     * Kept as the concrete factory type, not as a Provider, because its get() needs a
     * caller-supplied Dependencies argument that the graph cannot produce.
     */
    private ProductRecommendationsFeatureImpl_Factory productRecommendationsFeatureImplProvider;

    private Provider<ProductRecommendationsFeatureImpl.ProductRecommendationsFeatureImplFactory> productRecommendationsFeatureImplFactoryProvider;

    private ProductRecommendationsInternalGraphComponentImpl(RepositoryComponent repositoryComponentParam,
        Application applicationParam) {

      initialize(repositoryComponentParam, applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryComponent repositoryComponentParam,
        final Application applicationParam) {
      // Each later line uses providers assigned by earlier ones, and create() captures the
      // reference it is given at that moment. Moving a line above the line that fills its inputs
      // would therefore pass null into the chain. None of these providers is wrapped in
      // DoubleCheck.provider, so every get() reruns the chain beneath it.
      this.providesNostoServiceProvider = InternalProductRecommendationsFeature_Companion_ProvidesNostoServiceFactory.create(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.create());
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      this.providesNostoSessionDataStoreProvider = DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory.create(providesContextProvider);
      // Reads the app-switch repository from the RepositoryComponent on each get(), not at build
      // time.
      this.getAppSwitchRepositoryProvider = new GetAppSwitchRepositoryProvider(repositoryComponentParam);
      // The state machine and the data source both draw on providesNostoServiceProvider. With no
      // caching at this level, each of them triggers its own providesNostoService call.
      this.providesNostoSessionStateMachineProvider = InternalProductRecommendationsFeature_Companion_ProvidesNostoSessionStateMachineFactory.create(providesNostoSessionDataStoreProvider, providesNostoServiceProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), getAppSwitchRepositoryProvider);
      this.providesNostoDataSourceProvider = InternalProductRecommendationsFeature_Companion_ProvidesNostoDataSourceFactory.create(providesNostoServiceProvider, providesNostoSessionStateMachineProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create());
      this.productRecommendationsRepositoryProvider = ProductRecommendationsRepository_Factory.create(providesNostoDataSourceProvider, InternalProductRecommendationsFeature_Companion_ProvidesProductsDataSourceFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // The raw cast is needed because Java generics are invariant: a Provider of the concrete
      // repository is not a Provider of ProductRecommendationsRepositoryInterface.
      this.productRecommendationsFeatureImplProvider = ProductRecommendationsFeatureImpl_Factory.create((Provider) productRecommendationsRepositoryProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create());
      // InstanceFactory returns the same factory object on every get(), but each create() on that
      // object still pulls a repository from the unscoped provider above.
      this.productRecommendationsFeatureImplFactoryProvider = ProductRecommendationsFeatureImpl_ProductRecommendationsFeatureImplFactory_Impl.create(productRecommendationsFeatureImplProvider);
    }

    @Override
    public void inject(ProductRecommendationsFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    /**
     * Writes the feature factory straight into the entry point through the static injectFactory
     * helper, without building a MembersInjector. It returns the same object so the call can be
     * chained.
     */
    private ProductRecommendationsFeatureImpl.EntryPoint injectEntryPoint(ProductRecommendationsFeatureImpl.EntryPoint instance) {
      ProductRecommendationsFeatureImpl_EntryPoint_MembersInjector.injectFactory(instance, productRecommendationsFeatureImplFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts the RepositoryComponent getter to a Provider. checkNotNullFromComponent throws
     * NullPointerException if the component returns null.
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
  }
}
