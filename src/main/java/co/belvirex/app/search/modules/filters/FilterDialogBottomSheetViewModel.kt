/*
 * Holds the state of a filter bottom sheet. The full category list is published through
 * filterCategoriesLiveData, while toggles and clears republish only the affected categories
 * through updateCategoriesLiveData. Selection lives in each Filter's mutable isSelected flag, so
 * changes made here also show in the published lists. The other methods read
 * filterCategoriesLiveData.value and do nothing while it is null, so updateFilterCategories must
 * run first.
 */
package co.belvirex.app.search.modules.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory

class FilterDialogBottomSheetViewModel : ViewModel() {

    val filterCategoriesLiveData = MutableLiveData<List<FilterCategory>>()
    val updateCategoriesLiveData = MutableLiveData<List<FilterCategory>>()
    /**
     * Stays null until init is called, and while it is null applyFilters has no effect.
     */
    private var applyFilterCallback: ((FilterQuery?) -> Unit)? = null
    private var filterDialogData: FilterDialogData? = null

    fun init(applyFilterCallback: (FilterQuery?) -> Unit) {
        this.applyFilterCallback = applyFilterCallback
    }

    fun updateFilterCategories(filterDialogData: FilterDialogData) {
        this.filterDialogData = filterDialogData

        // If the query or its categories are null, this is an empty list and every filter ends up
        // unselected.
        val selectedFilters = filterDialogData.filterQuery?.filterCategories
            ?.flatMap { category -> category.filters }
            .orEmpty()

        setPreviousSelectedFilters(filterDialogData.filterCategories, selectedFilters)
        filterCategoriesLiveData.postValue(filterDialogData.filterCategories)
    }

    fun onFilterClick(category: String, filter: Filter) {
        // The flag is changed in place, so the Filter inside the published list changes too.
        filter.isSelected = !filter.isSelected

        filterCategoriesLiveData.value?.let { filterCategories ->
            val categoryToUpdate = filterCategories.firstOrNull { filterCategory ->
                filterCategory.title == category && filterCategory.filters.any { it == filter }
            }

            if (categoryToUpdate != null) {
                updateCategoriesLiveData.postValue(listOf(categoryToUpdate))
            }
        }
    }

    private fun setPreviousSelectedFilters(
        filterCategories: List<FilterCategory>,
        selectedFilters: List<Filter>
    ) {
        val filtersToCheck = filterCategories.flatMap { category -> category.filters }

        filtersToCheck.forEach { filter ->
            filter.isSelected = selectedFilters.any { it.title == filter.title && it.image == filter.image && it.tag == filter.tag }
        }
    }

    fun applyFilters() {
        // A category whose filters are all unselected is kept with an empty list. If the stored
        // query is null, the callback receives null.
        filterCategoriesLiveData.value?.filter { it.filters.isNotEmpty() }
            ?.map { category ->
            category.copy().apply {
                filters = category.filters.filter { it.isSelected }
            }
        }?.let { newCategories ->
            applyFilterCallback?.invoke(
                filterDialogData?.filterQuery?.copy(filterCategories = newCategories)
            )
        }
    }

    fun clearFilters() {
        // Deselects every filter and keeps only the categories that had a selection
        val clearedCategories = filterCategoriesLiveData.value?.mapNotNull { category ->
            category.filters
                .fold(mutableListOf<Filter>()) { selectionToClear, filter ->
                    filter.isSelected.let { isSelected ->
                        filter.isSelected = false

                        if (isSelected) {
                            selectionToClear.add(filter)
                        }
                    }
                    selectionToClear
                }
                .takeIf { selectionToClear -> selectionToClear.isNotEmpty() }?.let { selectionCleared ->
                    category
                }
        }?.takeIf { updatedCategories -> updatedCategories.isNotEmpty() }

        clearedCategories?.let {
            updateCategoriesLiveData.postValue(it)
        }
    }
}
