/*
 * This Dagger factory supplies the search screen: each get returns a new SearchFragment from the
 * companion method, and a null result throws.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.modules.base.BaseFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_GetSearchFragmentFactory implements Factory<BaseFragment> {
  @Override
  public BaseFragment get() {
    return getSearchFragment();
  }

  // The factory has no state, so a single shared instance serves every caller.
  public static InternalSearchFeature_Companion_GetSearchFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseFragment getSearchFragment() {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getSearchFragment());
  }

  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_GetSearchFragmentFactory INSTANCE = new InternalSearchFeature_Companion_GetSearchFragmentFactory();
  }
}
