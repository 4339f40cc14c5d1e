/*
 * Dagger factory for the Ometria helper: each get() pulls the application and build config from
 * their providers and builds a new helper. It keeps no instance itself.
 */
package co.belvirex.app.utils.helpers.ometria;

import android.app.Application;

import co.belvirex.app.utils.helpers.BuildConfigUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OmetriaIntegrationHelper_Factory implements Factory<OmetriaIntegrationHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  public OmetriaIntegrationHelper_Factory(Provider<Application> applicationProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
  }

  @Override
  public OmetriaIntegrationHelper get() {
    return newInstance(applicationProvider.get(), buildConfigUtilProvider.get());
  }

  /**
   * Only wraps the providers; nothing is read from them until get().
   */
  public static OmetriaIntegrationHelper_Factory create(Provider<Application> applicationProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider) {
    return new OmetriaIntegrationHelper_Factory(applicationProvider, buildConfigUtilProvider);
  }

  /**
   * Builds the helper from plain values; get() routes through this after reading the providers.
   */
  public static OmetriaIntegrationHelper newInstance(Application application,
      BuildConfigUtil buildConfigUtil) {
    return new OmetriaIntegrationHelper(application, buildConfigUtil);
  }
}
