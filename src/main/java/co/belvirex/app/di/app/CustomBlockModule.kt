/*
 * Maps three custom-block interfaces to their implementation classes with @Binds. Wherever the
 * graph is asked for the interface, it hands out the implementation, and no provider method body
 * is needed. Each implementation class must itself be obtainable from the graph, for example
 * through an @Inject constructor.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase
import co.belvirex.commondomain.customblock.CustomBlockActionListenerImpl
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface

import dagger.Binds
import dagger.Module

@Module
interface CustomBlockModule {

    @Binds
    fun bindsCustomBlockActionListener(customBlockActionListener: CustomBlockActionListenerImpl): CustomBlockActionListener

    @Binds
    fun bindsAddToCartFromCustomBlockUseCase(useCase: AddToCartFromCustomBlockUseCase): AddToCartFromCustomBlockUseCaseInterface

    @Binds
    fun bindsRemoveCustomBlockCartItemsUseCase(useCase: RemoveCustomBlockCartItemsUseCase): RemoveCustomBlockCartItemsUseCaseInterface
}
