/*
 * Supplies PreferencesHelper.instance through PersistenceModule with no inputs. create() returns
 * one factory shared by all callers, made when the holder class first loads. get() and the static
 * method call the module each time and throw NullPointerException if it returns null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_Companion_ProvidesPreferencesHelperFactory implements Factory<PreferencesHelperInterface> {
  @Override
  public PreferencesHelperInterface get() {
    return providesPreferencesHelper();
  }

  public static PersistenceModule_Companion_ProvidesPreferencesHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferencesHelperInterface providesPreferencesHelper() {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.Companion.providesPreferencesHelper());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_Companion_ProvidesPreferencesHelperFactory INSTANCE = new PersistenceModule_Companion_ProvidesPreferencesHelperFactory();
  }
}
