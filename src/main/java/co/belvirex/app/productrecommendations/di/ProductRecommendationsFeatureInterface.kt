/*
 * Defines the contracts for loading the product recommendations feature: a Provider builds it from
 * Dependencies, which supply the Application.
 */
package co.belvirex.app.productrecommendations.di

import android.app.Application

/** The product recommendations feature, loaded by its [Provider]. */
interface ProductRecommendationsFeatureInterface {

    interface Provider {
        val entryPoint: EntryPointInterface

        /**
         * This may return null, so callers must handle the feature being absent.
         */
        fun get(dependencies: Dependencies): ProductRecommendationsFeatureInterface?

        interface EntryPointInterface
    }

    interface Dependencies {
        val application: Application
    }
}
