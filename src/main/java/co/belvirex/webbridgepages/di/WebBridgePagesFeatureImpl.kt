/*
 * Builds this feature through Dagger. The companion's get() creates an internal graph component
 * from the application's repository and themes components, injects the shared EntryPoint, then
 * uses its assisted factory to create an impl for the caller's Dependencies. The graph is kept in
 * internalGraphComponent so other classes can inject from it, and get() must run first.
 */
package co.belvirex.webbridgepages.di

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.webbridgepages.di.WebBridgePagesFeatureInterface.Dependencies
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

@DoNotRename
class WebBridgePagesFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: Dependencies,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val webBridgePageCacheInterface: WebBridgePageCacheInterface
) : WebBridgePagesFeatureInterface {

    val webBridgePageCache: WebBridgePageCacheInterface
        get() = webBridgePageCacheInterface

    companion object Provider : WebBridgePagesFeatureInterface.Provider {

        /**
         * One EntryPoint instance is shared by every get() call and is injected again each time.
         */
        override val entryPoint: EntryPoint = EntryPoint()

        /**
         * Reading this before the first get() throws, because it is lateinit; each later get()
         * replaces it with a new graph.
         */
        internal lateinit var internalGraphComponent: WebBridgePagesInternalGraphComponent

        fun get(
            dependencies: Dependencies
        ): WebBridgePagesFeatureInterface {
            internalGraphComponent = DaggerWebBridgePagesInternalGraphComponent.builder()
                .repositoryComponent(BelvirexBaseApplication.instance.repositoryComponent)
                .themesComponent(BelvirexBaseApplication.instance.themesComponent)
                .build()
            // Must come before the next line, since factory stays uninitialized until this
            // injection fills it.
            internalGraphComponent.inject(entryPoint)
            return entryPoint.factory.create(dependencies)
        }
    }


    class EntryPoint : WebBridgePagesFeatureInterface.Provider.EntryPointInterface {
        @Inject
        lateinit var factory: WebBridgePagesFeatureImplFactory

    }

    /**
     * Dagger generates this factory: create() passes the given Dependencies as the assisted
     * argument, and the graph supplies the other constructor parameters.
     */
    @AssistedFactory
    interface WebBridgePagesFeatureImplFactory {
        fun create(dependencies: Dependencies): WebBridgePagesFeatureImpl
    }


}
