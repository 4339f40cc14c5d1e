/*
 * Fills the factory field of a BlocksPageFeatureImpl.EntryPoint. injectMembers reads the factory
 * from the stored provider at injection time and passes it to injectFactory.
 */
package co.belvirex.app.blockspage.di;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlocksPageFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<BlocksPageFeatureImpl.EntryPoint> {
  private final Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> factoryProvider;

  public BlocksPageFeatureImpl_EntryPoint_MembersInjector(
      Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BlocksPageFeatureImpl.EntryPoint> create(
      Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> factoryProvider) {
    return new BlocksPageFeatureImpl_EntryPoint_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BlocksPageFeatureImpl.EntryPoint instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the field directly, so factory must be visible from this package. Calling it again
   * overwrites the earlier factory without any check.
   */
  public static void injectFactory(BlocksPageFeatureImpl.EntryPoint instance,
      BlocksPageFeatureImpl.BlocksPageFeatureImplFactory factory) {
    instance.factory = factory;
  }
}
