/*
 * Dagger factory for BuildConfigUtil, which has no dependencies: one shared factory, and each get
 * builds a new instance.
 */
package co.belvirex.app.utils.helpers;

import dagger.internal.Factory;

public final class BuildConfigUtil_Factory implements Factory<BuildConfigUtil> {
  @Override
  public BuildConfigUtil get() {
    return newInstance();
  }

  public static BuildConfigUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigUtil newInstance() {
    return new BuildConfigUtil();
  }

  /**
   * The holder creates the shared factory on its first use.
   */
  private static final class InstanceHolder {
    private static final BuildConfigUtil_Factory INSTANCE = new BuildConfigUtil_Factory();
  }
}
