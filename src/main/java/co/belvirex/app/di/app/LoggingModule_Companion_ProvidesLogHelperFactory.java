/*
 * Supplies the log helper from LoggingModule with no inputs. create() always hands back one shared
 * factory kept in a lazily loaded holder class. get() asks the module again on each call and
 * throws NullPointerException if it returns null.
 */
package co.belvirex.app.di.app;

import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingModule_Companion_ProvidesLogHelperFactory implements Factory<LogHelperInterface> {
  @Override
  public LogHelperInterface get() {
    return providesLogHelper();
  }

  public static LoggingModule_Companion_ProvidesLogHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogHelperInterface providesLogHelper() {
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.providesLogHelper());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvidesLogHelperFactory INSTANCE = new LoggingModule_Companion_ProvidesLogHelperFactory();
  }
}
