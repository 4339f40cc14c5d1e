/*
 * Creates the product recommendations feature object through Dagger assisted injection. The
 * companion Provider's get first builds a fresh internal graph from the caller's application and
 * the base application's repository component. It then injects that graph into the one EntryPoint
 * the companion holds, and asks the injected factory to create the implementation with the
 * caller's dependencies. Each instance works out its enabled flag once, at construction, from the
 * integrations found in settings.
 */
package co.belvirex.app.productrecommendations.di

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

@DoNotRename
class ProductRecommendationsFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: ProductRecommendationsFeatureInterface.Dependencies,
    val productRecommendationsRepository : ProductRecommendationsRepositoryInterface,
    integrationHelper: IntegrationHelper
) : ProductRecommendationsFeatureInterface {

    /**
     * This runs once in the constructor, so a later change to the integration settings is not seen
     * by an instance that already exists.
     */
    val isEnabled = ProductRecommendationsFeatureModule.isEnabled(integrationHelper.getIntegrationsFromSettings())

    @AssistedFactory
    interface ProductRecommendationsFeatureImplFactory {
        fun create(dependencies: ProductRecommendationsFeatureInterface.Dependencies): ProductRecommendationsFeatureImpl
    }

    @DoNotRename
    companion object Provider : ProductRecommendationsFeatureInterface.Provider {

        override val entryPoint = EntryPoint()

        override fun get(dependencies: ProductRecommendationsFeatureInterface.Dependencies): ProductRecommendationsFeatureInterface? {
            // A new graph is built on every call and injected into the shared entry point
            DaggerProductRecommendationsInternalGraphComponent.builder()
                .application(dependencies.application)
                .repositoryComponent(BelvirexBaseApplication.instance.repositoryComponent)
                .build()
                .inject(entryPoint)
            // This must come after inject, since factory is lateinit and reading it first would
            // throw. The result is never null, even though the signature allows it.
            return entryPoint.factory.create(dependencies)
        }
    }

    class EntryPoint : ProductRecommendationsFeatureInterface.Provider.EntryPointInterface {
        /**
         * Only the internal graph's inject sets this, and each get call sets it again.
         */
        @Inject
        lateinit var factory: ProductRecommendationsFeatureImplFactory
    }
}
