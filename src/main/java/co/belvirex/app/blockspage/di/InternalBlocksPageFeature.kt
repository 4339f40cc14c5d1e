/*
 * This is the Dagger module for the blocks page. It includes the shared app modules, so their
 * bindings are available wherever this module is installed. Its @Binds methods map
 * BlocksPageCacheInterface to BlocksPageCache and GetVersionSupportUseCaseInterface to
 * GetVersionSupportUseCase. They also enter BlocksPageViewModel into the ViewModel map
 * multibinding. The companion's @Provides methods supply the GatedLoginRepository object and the
 * two discount use cases, which this module builds directly.
 */
package co.belvirex.app.blockspage.di

import androidx.lifecycle.ViewModel

import co.belvirex.app.blockspage.BlocksPageViewModel
import co.belvirex.app.blockspage.cache.BlocksPageCache
import co.belvirex.app.di.app.AnalyticsModule
import co.belvirex.app.di.app.CustomBlockModule
import co.belvirex.app.di.app.FeatureFlagModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.di.app.BelvirexModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.di.app.ViewModule
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(
    includes = [
        AnalyticsModule::class,
        CustomBlockModule::class,
        FeatureFlagModule::class,
        LoggingModule::class,
        NetworkModule::class,
        ResourcesModule::class,
        ShopifyModule::class,
        BelvirexModule::class,
        UserModule::class,
        ViewModule::class,
    ]
)
interface InternalBlocksPageFeature {

    /**
     * Neither this binding nor BlocksPageCache carries a scope annotation, so each request for the
     * interface yields a new cache with its own flows and web-view cache.
     */
    @Binds
    fun bindsBlocksPageCache(
        blocksPageCache: BlocksPageCache,
    ): BlocksPageCacheInterface

    /**
     * The ViewModelKey puts this entry under the BlocksPageViewModel class key, so a map-based
     * factory can find it by class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BlocksPageViewModel::class)
    fun bindsBlocksPageViewModel(viewModel: BlocksPageViewModel): ViewModel

    @Binds
    fun bindsGetVersionSupportUseCase(
        versionSupportUseCase: GetVersionSupportUseCase,
    ): GetVersionSupportUseCaseInterface

    companion object {
        /**
         * This returns the GatedLoginRepository object itself, so every injection shares that one
         * instance.
         */
        @Provides
        fun providesGatedLoginRepository(): GatedLoginRepositoryInterface =
            GatedLoginRepository

        @Provides
        fun provideApplyDiscountUseCase(): ApplyDiscountUseCase =
            ApplyDiscountUseCase()

        @Provides
        fun provideRemoveDiscountsUseCase(): RemoveDiscountsUseCase =
            RemoveDiscountsUseCase()
    }
}
