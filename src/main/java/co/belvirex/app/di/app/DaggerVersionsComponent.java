/*
 * Assembles a VersionsRepositoryInterface from a chain that is built fresh on every request. The
 * network and logging modules supply the Retrofit and log helpers, and the versions module turns
 * them into the versions service. That service feeds a VersionsDataSource, which in turn feeds the
 * VersionsRepository. No state is kept between calls, and the component needs no outside inputs,
 * so create() and builder().build() give equivalent components.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService;
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource;
import co.belvirex.app.utils.repositories.versions.VersionsRepository;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerVersionsComponent {
  private DaggerVersionsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VersionsComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public VersionsComponent build() {
      return new VersionsComponentImpl();
    }
  }

  private static final class VersionsComponentImpl implements VersionsComponent {
    private final VersionsComponentImpl versionsComponentImpl = this;

    private VersionsComponentImpl() {
    }

    private BelvirexMobileVersionsService belvirexMobileVersionsService() {
      return Preconditions.checkNotNullFromProvides(VersionsModule.Companion.providesBelvirexMobileVersionsService(NetworkModule.Companion.providesRetrofitHelper(), LoggingModule.Companion.providesLogHelper()));
    }

    private VersionsDataSource versionsDataSource() {
      return new VersionsDataSource(belvirexMobileVersionsService());
    }

    /**
     * Each call returns a new repository over a new data source and service, so callers that want
     * one shared instance must keep the result.
     */
    @Override
    public VersionsRepositoryInterface getVersionsRepository() {
      return new VersionsRepository(versionsDataSource());
    }
  }
}
