/*
 * Supplies the MultipassIntegration by calling
 * InternalAccountFeature.Companion.providesMultipassIDPIntegration. The factory needs no
 * dependencies, so a single shared instance is used.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory implements Factory<MultipassIntegration> {
  @Override
  public MultipassIntegration get() {
    return providesMultipassIDPIntegration();
  }

  // Returns the one instance held by InstanceHolder. The JVM creates it on first access to the
  // holder class, and class initialization makes that creation happen only once.
  public static InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The companion's result is returned without a null check.
  public static MultipassIntegration providesMultipassIDPIntegration() {
    return InternalAccountFeature.Companion.providesMultipassIDPIntegration();
  }

  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory();
  }
}
