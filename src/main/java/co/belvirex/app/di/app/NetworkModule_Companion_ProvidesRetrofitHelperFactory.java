/*
 * Supplies RetrofitHelper from NetworkModule without inputs. The shared factory lives in a holder
 * class that is initialized on the first create(). Each get() calls the module anew and fails with
 * NullPointerException if the module yields null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvidesRetrofitHelperFactory implements Factory<RetrofitHelper> {
  @Override
  public RetrofitHelper get() {
    return providesRetrofitHelper();
  }

  public static NetworkModule_Companion_ProvidesRetrofitHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RetrofitHelper providesRetrofitHelper() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofitHelper());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvidesRetrofitHelperFactory INSTANCE = new NetworkModule_Companion_ProvidesRetrofitHelperFactory();
  }
}
