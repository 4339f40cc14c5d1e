/*
 * Function object that forwards each product list, null included, to the fragment's
 * productsObserver. It holds the fragment for as long as the function object is referenced.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.search.utils.pokos.ProductSearchItem

internal class SearchFragmentRegisterObserversClosure1x1(private val fragment: SearchFragment) : (List<ProductSearchItem>?) -> Unit {
    override fun invoke(products: List<ProductSearchItem>?) {
        fragment.productsObserver(products)
    }
}
