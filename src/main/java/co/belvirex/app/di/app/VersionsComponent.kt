/*
 * Standalone component, with no component dependencies, that assembles the versions repository
 * from VersionsModule, NetworkModule and LoggingModule.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface

import dagger.Component

@Component(modules = [VersionsModule::class, NetworkModule::class, LoggingModule::class])
interface VersionsComponent {
    fun getVersionsRepository(): VersionsRepositoryInterface
}
