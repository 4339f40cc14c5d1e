/*
 * Function object that calls the view model's clearSearch on every invocation.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentSetupSearchBarClosure1x4(private val viewModel: SearchViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearSearch()
    }
}
