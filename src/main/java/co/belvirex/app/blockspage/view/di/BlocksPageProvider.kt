/*
 * Builds the feature's internal Dagger graph from the application's repository and themes
 * components, injects the shared entry point, and returns a feature from its factory. The graph
 * lives in a lateinit field, so get must run before blocksInternalGraph returns it.
 */
package co.belvirex.app.blockspage.view.di

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl
import co.belvirex.app.blockspage.di.BlocksPageFeatureInterface
import co.belvirex.utilities.annotations.DoNotRename

@DoNotRename
object BlocksPageProvider : BlocksPageFeatureInterface.Provider {

    override val entryPoint: BlocksPageFeatureImpl.EntryPoint = BlocksPageFeatureImpl.EntryPoint()

    private lateinit var internalGraphComponent: BlocksPageInternalGraphComponent

    fun get(dependencies: BlocksPageFeatureInterface.Dependencies): BlocksPageFeatureInterface {
        // Each call rebuilds the graph and replaces the stored one.
        internalGraphComponent = DaggerBlocksPageInternalGraphComponent.builder()
            .repositoryComponent(BelvirexBaseApplication.instance.repositoryComponent)
            .themesComponent(BelvirexBaseApplication.instance.themesComponent)
            .build()
        internalGraphComponent.inject(this.entryPoint)
        // The factory is usable only after the injection above.
        return this.entryPoint.factory.create(dependencies)
    }

     fun blocksInternalGraph(): BlocksPageInternalGraphComponent {
         // Accessed only to make sure the feature has been initialized
        BelvirexBaseApplication.instance.blocksPageFeature
        // Throws UninitializedPropertyAccessException if get has never run.
        return internalGraphComponent
    }
}
