/*
 * Returns a new BlocksPageCache on every get(), while create() always hands back one shared
 * factory held in a nested holder class.
 */
package co.belvirex.app.blockspage.cache;

import dagger.internal.Factory;

public final class BlocksPageCache_Factory implements Factory<BlocksPageCache> {
  @Override
  public BlocksPageCache get() {
    return newInstance();
  }

  public static BlocksPageCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlocksPageCache newInstance() {
    return new BlocksPageCache();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance the first time the holder class is used, with no explicit
     * locking.
     */
    private static final BlocksPageCache_Factory INSTANCE = new BlocksPageCache_Factory();
  }
}
