/*
 * Function object that passes each query string unchanged to the view model's search.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentSetupSearchBarClosure1x1(private val viewModel: SearchViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.search(query)
    }
}
