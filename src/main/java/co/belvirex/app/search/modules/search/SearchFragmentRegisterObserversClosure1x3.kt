/*
 * Forwards each received count to the bound SearchFragment's updateProductsCount method.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x3(private val fragment: SearchFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.updateProductsCount(count)
    }
}
