/*
 * Dagger factory that builds a BranchIntegrationHelper from seven dependencies held as providers.
 * get() pulls one value from each provider at call time and passes them to the constructor through
 * newInstance(), so each get() yields a new helper. The factory caches nothing itself. create() is
 * the static way to wire the providers, and newInstance() builds a helper directly from ready
 * values.
 */
package co.belvirex.app.utils.branch;

import android.content.Context;

import co.belvirex.app.analytics.managers.BranchAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BranchIntegrationHelper_Factory implements Factory<BranchIntegrationHelper> {
  // Providers are stored unresolved; no dependency is fetched until get() is called, and each
  // get() fetches again.
  private final Provider<Context> contextProvider;

  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  public BranchIntegrationHelper_Factory(Provider<Context> contextProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    this.contextProvider = contextProvider;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.branchAnalyticsManagerProvider = branchAnalyticsManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public BranchIntegrationHelper get() {
    // Providers are asked in argument order, from context through logHelper; if one throws, no
    // helper is built and the providers after it are not called.
    return newInstance(contextProvider.get(), buildConfigUtilProvider.get(), analyticsHelperProvider.get(), branchAnalyticsManagerProvider.get(), preferencesHelperProvider.get(), integrationHelperProvider.get(), logHelperProvider.get());
  }

  // Same as calling the constructor; the providers must be passed in the order the constructor
  // declares them.
  public static BranchIntegrationHelper_Factory create(Provider<Context> contextProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    return new BranchIntegrationHelper_Factory(contextProvider, buildConfigUtilProvider, analyticsHelperProvider, branchAnalyticsManagerProvider, preferencesHelperProvider, integrationHelperProvider, logHelperProvider);
  }

  // Skips the providers entirely; callers that already hold the seven values can build a helper
  // with no factory instance.
  public static BranchIntegrationHelper newInstance(Context context,
      BuildConfigUtil buildConfigUtil, AnalyticsInterface analyticsHelper,
      BranchAnalyticsManager branchAnalyticsManager, PreferencesHelperInterface preferencesHelper,
      IntegrationHelper integrationHelper, LogHelperInterface logHelper) {
    return new BranchIntegrationHelper(context, buildConfigUtil, analyticsHelper, branchAnalyticsManager, preferencesHelper, integrationHelper, logHelper);
  }
}
