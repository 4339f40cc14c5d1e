/*
 * Singleton function object that returns a new ProductsListNavigator on each invocation.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.utils.navigation.ProductsListNavigator

internal object SearchFragmentProductsListNavigatorClosure2 : () -> ProductsListNavigator {
    override fun invoke(): ProductsListNavigator = ProductsListNavigator()
}
