/*
 * Each call goes through the fragment's ViewModelProvider, which returns the same SearchViewModel
 * while that fragment's store lives.
 */
package co.belvirex.app.search.modules.search

import androidx.lifecycle.ViewModelProvider

internal class SearchFragmentViewModelClosure2(private val fragment: SearchFragment) : () -> SearchViewModel {
    override fun invoke(): SearchViewModel = ViewModelProvider(fragment)[SearchViewModel::class.java]
}
