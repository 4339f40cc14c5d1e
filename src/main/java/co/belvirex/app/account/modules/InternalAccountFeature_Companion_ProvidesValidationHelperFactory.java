/*
 * Supplies the ValidationHelperInterface by calling
 * InternalAccountFeature.Companion.providesValidationHelper. It takes no dependencies and shares
 * one factory instance.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalAccountFeature_Companion_ProvidesValidationHelperFactory implements Factory<ValidationHelperInterface> {
  @Override
  public ValidationHelperInterface get() {
    return providesValidationHelper();
  }

  // The holder class is initialized once, on first access, so every call returns the same factory
  // object.
  public static InternalAccountFeature_Companion_ProvidesValidationHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidationHelperInterface providesValidationHelper() {
    // checkNotNullFromProvides makes this method throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesValidationHelper());
  }

  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesValidationHelperFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesValidationHelperFactory();
  }
}
