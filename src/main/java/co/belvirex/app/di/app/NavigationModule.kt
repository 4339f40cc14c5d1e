/*
 * Binds GenericNavigatorInterface to the GenericNavigator object, so each injection point receives
 * the same single navigator.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commondomain.interfaces.GenericNavigatorInterface

import dagger.Module
import dagger.Provides

@Module
interface NavigationModule {

    companion object {
        @Provides
        fun providesGenericNavigator(): GenericNavigatorInterface = GenericNavigator
    }
}
