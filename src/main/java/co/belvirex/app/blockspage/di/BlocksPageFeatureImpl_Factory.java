/*
 * Builds BlocksPageFeatureImpl from a Dependencies argument given at call time. It therefore does
 * not implement Dagger's Factory, and create() returns a new factory on every call.
 */
package co.belvirex.app.blockspage.di;

public final class BlocksPageFeatureImpl_Factory {
  public BlocksPageFeatureImpl get(BlocksPageFeatureInterface.Dependencies dependencies) {
    return newInstance(dependencies);
  }

  public static BlocksPageFeatureImpl_Factory create() {
    return new BlocksPageFeatureImpl_Factory();
  }

  public static BlocksPageFeatureImpl newInstance(BlocksPageFeatureInterface.Dependencies dependencies) {
    return new BlocksPageFeatureImpl(dependencies);
  }
}
