/*
 * Supplies the ToggleUserTrackingUseCaseInterface by calling
 * InternalAccountFeature.Companion.providesToggleUserTrackingUseCase with the analytics helper,
 * the preferences helper and the Branch integration helper. get() resolves the three providers in
 * that order and passes them to the static method. That method wraps the result in a null check,
 * so a null from the companion becomes an exception, not a null use case.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory implements Factory<ToggleUserTrackingUseCaseInterface> {
  // This supplies the AnalyticsInterface handed to the use case as analyticsHelper.
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider;

  public InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory(Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    // The providers are only stored here. Nothing is resolved until get() is called.
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.branchIntegrationHelperProvider = branchIntegrationHelperProvider;
  }

  @Override
  public ToggleUserTrackingUseCaseInterface get() {
    // Every get() resolves all three dependencies again and builds a new use case through the
    // companion.
    return providesToggleUserTrackingUseCase(analyticsHelperProvider.get(), preferencesHelperProvider.get(), branchIntegrationHelperProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory create(Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    return new InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory(analyticsHelperProvider, preferencesHelperProvider, branchIntegrationHelperProvider);
  }

  public static ToggleUserTrackingUseCaseInterface providesToggleUserTrackingUseCase(AnalyticsInterface analyticsHelper, PreferencesHelperInterface preferencesHelper, BranchIntegrationHelperInterface branchIntegrationHelper) {
    // checkNotNullFromProvides throws when the companion returns null. Consumers of this binding
    // can therefore rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesToggleUserTrackingUseCase(analyticsHelper, preferencesHelper, branchIntegrationHelper));
  }
}
