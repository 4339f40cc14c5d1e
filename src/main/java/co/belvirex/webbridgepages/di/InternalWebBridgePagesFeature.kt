/*
 * Wires the web-bridge pages feature into Dagger. The module pulls in six app modules and binds
 * the app's ViewModelFactory as the ViewModelProvider.Factory. It registers WebBridgePageViewModel
 * in the ViewModel map under its class key and supplies the page cache and two discount use cases.
 * internalGraph gives a fragment the feature's internal component.
 */
package co.belvirex.webbridgepages.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.AnalyticsModule
import co.belvirex.app.di.app.BelvirexModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelFactory
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.webbridgepages.cache.WebBridgePageCache
import co.belvirex.webbridgepages.ui.WebBridgePageViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(
    includes = [
        AnalyticsModule::class,
        BelvirexModule::class,
        LoggingModule::class,
        ResourcesModule::class,
        ShopifyModule::class,
        UserModule::class,
    ]
)
internal interface InternalWebBridgePagesFeature {

    @Binds
    fun bindsViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(WebBridgePageViewModel::class)
    fun bindsWebBridgePageViewModel(viewModel: WebBridgePageViewModel): ViewModel

    companion object {
        /**
         * Returns the WebBridgePageCache object itself, so every injection gets the same instance
         * and its state.
         */
        @Provides
        fun providesWebBridgePageCache(): WebBridgePageCacheInterface = WebBridgePageCache

        /**
         * There is no scope annotation, so each request builds a new use case; the same holds for
         * the next provider.
         */
        @Provides
        fun provideApplyDiscountUseCase(): ApplyDiscountUseCase = ApplyDiscountUseCase()

        @Provides
        fun provideRemoveDiscountsUseCase(): RemoveDiscountsUseCase = RemoveDiscountsUseCase()
    }
}

/** The graph of the web-bridge pages feature, made when the app first uses the feature. */
internal fun Fragment.internalGraph(): WebBridgePagesInternalGraphComponent {
    // The value read here is discarded; the line is kept for what reading the property does, and
    // it must stay ahead of the return.
    BelvirexBaseApplication.instance.webBridgePagesFeature
    return WebBridgePagesFeatureImpl.internalGraphComponent
}
