/*
 * BlocksPageFeatureInterface is built through Dagger assisted injection, and its Dependencies are
 * supplied at creation through the generated factory. EntryPoint exposes that factory by field
 * injection.
 */
package co.belvirex.app.blockspage.di

import co.belvirex.utilities.annotations.DoNotRename

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import javax.inject.Inject

@DoNotRename
class BlocksPageFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: BlocksPageFeatureInterface.Dependencies,
) : BlocksPageFeatureInterface {

    @AssistedFactory
    interface BlocksPageFeatureImplFactory {
        fun create(
            dependencies: BlocksPageFeatureInterface.Dependencies,
        ): BlocksPageFeatureImpl
    }

    class EntryPoint : BlocksPageFeatureInterface.Provider.EntryPointInterface {
        /**
         * Reading this before injection runs throws UninitializedPropertyAccessException.
         */
        @Inject
        lateinit var factory: BlocksPageFeatureImplFactory
    }
}
