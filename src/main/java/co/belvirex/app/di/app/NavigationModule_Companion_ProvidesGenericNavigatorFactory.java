/*
 * Supplies the navigator from NavigationModule through a factory without inputs. create() returns
 * one shared factory, created the first time the holder class loads. Each get() or static call
 * reads the module again and throws NullPointerException on a null result.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.GenericNavigatorInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationModule_Companion_ProvidesGenericNavigatorFactory implements Factory<GenericNavigatorInterface> {
  @Override
  public GenericNavigatorInterface get() {
    return providesGenericNavigator();
  }

  public static NavigationModule_Companion_ProvidesGenericNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenericNavigatorInterface providesGenericNavigator() {
    return Preconditions.checkNotNullFromProvides(NavigationModule.Companion.providesGenericNavigator());
  }

  private static final class InstanceHolder {
    private static final NavigationModule_Companion_ProvidesGenericNavigatorFactory INSTANCE = new NavigationModule_Companion_ProvidesGenericNavigatorFactory();
  }
}
