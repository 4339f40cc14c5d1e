/*
 * Supplies the UserParseDataSourceInterface by calling
 * InternalAccountFeature.Companion.providesUserParseDataSource. The factory needs no inputs, so
 * one shared factory instance serves every request.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory implements Factory<UserParseDataSourceInterface> {
  @Override
  public UserParseDataSourceInterface get() {
    return providesUserParseDataSource();
  }

  // Returns the single instance from InstanceHolder, which the JVM creates once, on first use.
  public static InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserParseDataSourceInterface providesUserParseDataSource() {
    // A null from the companion causes an exception here instead of a null data source.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesUserParseDataSource());
  }

  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory();
  }
}
