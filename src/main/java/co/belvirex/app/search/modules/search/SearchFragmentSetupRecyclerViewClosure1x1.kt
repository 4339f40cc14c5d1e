/*
 * Function object that calls the view model's onEndOfListReached each time it is invoked.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentSetupRecyclerViewClosure1x1(private val viewModel: SearchViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEndOfListReached()
    }
}
