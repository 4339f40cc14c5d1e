/*
 * Builds UserParseRepository objects from five providers: preferences helper, user-parse data
 * source, app-switch repository, analytics and logger. The constructor or create stores the
 * providers once, and they are not called until get(). Each get() resolves all five, passes them
 * to newInstance and returns a new repository. No object is cached here, so whether callers share
 * one repository depends on how this factory is bound.
 */
package co.belvirex.app.account.utils.repositories;

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * All five fields are final and set only in the constructor, so one factory keeps the same
 * providers for its whole life.
 */
public final class UserParseRepository_Factory implements Factory<UserParseRepository> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserParseDataSourceInterface> userParseDataSourceProvider;

  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public UserParseRepository_Factory(Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserParseDataSourceInterface> userParseDataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userParseDataSourceProvider = userParseDataSourceProvider;
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserParseRepository get() {
    // Java evaluates these arguments left to right, so the preferences helper is resolved first
    // and the logger last. If any provider throws, the later providers are never called and no
    // repository is built. This argument order must match the newInstance parameter list.
    return newInstance(preferencesHelperProvider.get(), userParseDataSourceProvider.get(), appSwitchRepositoryProvider.get(), analyticsHelperProvider.get(), loggerProvider.get());
  }

  public static UserParseRepository_Factory create(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserParseDataSourceInterface> userParseDataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new UserParseRepository_Factory(preferencesHelperProvider, userParseDataSourceProvider, appSwitchRepositoryProvider, analyticsHelperProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds the five resolved values build the repository with no
   * Provider lookups.
   */
  public static UserParseRepository newInstance(PreferencesHelperInterface preferencesHelper,
      UserParseDataSourceInterface userParseDataSource,
      AppSwitchRepositoryInterface appSwitchRepository, AnalyticsInterface analyticsHelper,
      LogHelperInterface logger) {
    return new UserParseRepository(preferencesHelper, userParseDataSource, appSwitchRepository, analyticsHelper, logger);
  }
}
