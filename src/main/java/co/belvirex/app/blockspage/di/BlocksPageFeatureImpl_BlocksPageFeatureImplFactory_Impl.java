/*
 * Adapts BlocksPageFeatureImpl_Factory to the BlocksPageFeatureImplFactory interface, so callers
 * supply the Dependencies value only when they create a feature. The static create() wraps a
 * single adapter in an InstanceFactory, whose provider returns that same adapter on every get().
 */
package co.belvirex.app.blockspage.di;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl implements BlocksPageFeatureImpl.BlocksPageFeatureImplFactory {
  private final BlocksPageFeatureImpl_Factory delegateFactory;

  BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl(
      BlocksPageFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BlocksPageFeatureImpl create(BlocksPageFeatureInterface.Dependencies dependencies) {
    return delegateFactory.get(dependencies);
  }

  public static Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> create(
      BlocksPageFeatureImpl_Factory delegateFactory) {
    return InstanceFactory.create(new BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl(delegateFactory));
  }
}
