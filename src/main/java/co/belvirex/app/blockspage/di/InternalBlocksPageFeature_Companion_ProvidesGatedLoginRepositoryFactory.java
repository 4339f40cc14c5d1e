/*
 * Supplies GatedLoginRepositoryInterface by calling
 * InternalBlocksPageFeature.Companion.providesGatedLoginRepository each time get() runs.
 * Preconditions.checkNotNullFromProvides rejects a null result with a NullPointerException instead
 * of passing it on. The factory itself is stateless, so create() always returns one shared
 * instance from InstanceHolder.
 */
package co.belvirex.app.blockspage.di;

import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory implements Factory<GatedLoginRepositoryInterface> {
  @Override
  public GatedLoginRepositoryInterface get() {
    return providesGatedLoginRepository();
  }

  public static InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GatedLoginRepositoryInterface providesGatedLoginRepository() {
    return Preconditions.checkNotNullFromProvides(InternalBlocksPageFeature.Companion.providesGatedLoginRepository());
  }

  private static final class InstanceHolder {
    private static final InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory INSTANCE = new InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory();
  }
}
