/*
 * Dagger factory for LaunchDarklyFeatureFlag. The class has no dependencies, so create returns one
 * shared factory, held lazily by InstanceHolder. Each get builds a new flag object.
 */
package co.belvirex.commondomain.featureflags;

import dagger.internal.Factory;

public final class LaunchDarklyFeatureFlag_Factory implements Factory<LaunchDarklyFeatureFlag> {
  @Override
  public LaunchDarklyFeatureFlag get() {
    return newInstance();
  }

  public static LaunchDarklyFeatureFlag_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LaunchDarklyFeatureFlag newInstance() {
    return new LaunchDarklyFeatureFlag();
  }

  private static final class InstanceHolder {
    private static final LaunchDarklyFeatureFlag_Factory INSTANCE = new LaunchDarklyFeatureFlag_Factory();
  }
}
