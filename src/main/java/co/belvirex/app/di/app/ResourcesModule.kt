/*
 * Binds ResourceRepositoryInterface to the single ResourceRepository instance, so every injection
 * of the interface gets the same object.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

import dagger.Module
import dagger.Provides

@Module
interface ResourcesModule {

    companion object {
        @Provides
        fun providesResourceRepository(): ResourceRepositoryInterface = ResourceRepository
    }
}
