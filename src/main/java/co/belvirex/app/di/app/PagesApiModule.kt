/*
 * Binds the pages data source and repository interfaces to their implementations, and provides a
 * PagesService pointed at BuildConfigUtil's mobileBelvirexUrl. Including NetworkModule makes the
 * network bindings available wherever this module is installed.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commonservices.datasources.pages.PagesDataSource
import co.belvirex.commonservices.repositories.pages.PagesRepository
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.services.pages.PagesService

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        NetworkModule::class
    ]
)
interface PagesApiModule {

    @Binds
    fun bindsPagesDataSource(pagesDataSource: PagesDataSource) : PagesDataSourceInterface

    @Binds
    fun bindsPagesRepository(pagesRepository: PagesRepository) : PagesRepositoryInterface

    companion object {
        @Provides
        fun providesPagesService(): PagesService = PagesService(
            BuildConfigUtil().mobileBelvirexUrl
        )
    }
}
