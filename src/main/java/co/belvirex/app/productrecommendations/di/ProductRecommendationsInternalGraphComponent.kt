/*
 * The Dagger component for the feature's internal graph. It binds the Application instance, takes
 * the bindings exposed by RepositoryComponent, and adds the InternalProductRecommendationsFeature
 * module, in order to fill EntryPoint.
 */
package co.belvirex.app.productrecommendations.di

import android.app.Application
import co.belvirex.app.di.app.RepositoryComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [
        RepositoryComponent::class
    ], modules = [
        InternalProductRecommendationsFeature::class
    ]
)
interface ProductRecommendationsInternalGraphComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        /**
         * This must be set. Dagger's generated build throws IllegalStateException when a component
         * dependency is missing.
         */
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        fun build(): ProductRecommendationsInternalGraphComponent
    }

    fun inject(entryPoint: ProductRecommendationsFeatureImpl.EntryPoint)
}
