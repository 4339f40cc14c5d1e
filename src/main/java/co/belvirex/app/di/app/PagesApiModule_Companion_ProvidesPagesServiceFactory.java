/*
 * Supplies the PagesService returned by PagesApiModule. create() gives back a single shared
 * factory held by a lazily initialized class, and each get() calls the module again, so whether
 * one PagesService is reused depends on that module. A null result raises NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.multiplatform.services.pages.PagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PagesApiModule_Companion_ProvidesPagesServiceFactory implements Factory<PagesService> {
  @Override
  public PagesService get() {
    return providesPagesService();
  }

  public static PagesApiModule_Companion_ProvidesPagesServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PagesService providesPagesService() {
    return Preconditions.checkNotNullFromProvides(PagesApiModule.Companion.providesPagesService());
  }

  private static final class InstanceHolder {
    private static final PagesApiModule_Companion_ProvidesPagesServiceFactory INSTANCE = new PagesApiModule_Companion_ProvidesPagesServiceFactory();
  }
}
