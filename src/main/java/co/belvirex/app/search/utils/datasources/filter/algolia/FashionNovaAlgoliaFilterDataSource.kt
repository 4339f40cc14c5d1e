/*
 * Converts filter selections into Algolia query parts, and converts Algolia facet results back
 * into filter options. Selections go out through getCollectionFilters, which builds a tag filter
 * string, and through getFacetFilters with getSelectedFilterOptions, which build nested facet
 * filter lists. Results come back through getFilterCategoriesQueryFacets, getFilterCategoryValues
 * and getCustomFilters, and per-category builders then order, merge and rename the raw values. The
 * object keeps no mutable state of its own and relies on tagsPrefix, facets, integration and
 * filterCategoryNameToFacetMap from BaseAlgoliaFilterDataSource.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import co.belvirex.app.search.utils.constants.FashionNovaAlgoliaConstants
import co.belvirex.app.utils.repositories.algoliainitializer.AlgoliaInitializerRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.utilities.extensions.kotlin.containsAny
import co.belvirex.utilities.extensions.kotlin.doIfNotBlank
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet

object FashionNovaAlgoliaFilterDataSource : BaseAlgoliaFilterDataSource() {
    /**
     * Pairs the options.size facet with all_sizes_array; all_sizes_array is the key
     * getCustomFilters matches to build size options.
     */
    override val facetsCustomFilter = mapOf(OPTIONS_SIZE to ALL_SIZES_ARRAY)
    override val canSort = true

    /**
     * Enabled when the Algolia integration is enabled and configured, the store is
     * the production store and Algolia is enabled for sort and filter.
     */
    fun isEnabled(): Boolean {
        return integration?.enabled.orFalse() &&
                integration?.isConfigured.orFalse() &&
                ShopifyStoreRepository.isFashionNovaProd &&
                AlgoliaInitializerRepository.isEnabledForSortAndFilter
    }

    /**
     * Builds the tag filter query: the tags of one category are joined with `OR`,
     * the categories with `AND`.
     */
    override fun getCollectionFilters(filterQuery: FilterQuery.Collection?): String {
        // Categories are folded in order, and each one appends its clause to the accumulated
        // string. A null query or null category list yields an empty string.
        return filterQuery?.filterCategories?.fold("") { acc, category ->
            if (category.filters.isNotEmpty()) {
                val attribute = filterCategoryNameToFacetMap[category.title].orEmpty()
                // Categories whose facet is not under tagsPrefix, or that produce no tag filters,
                // leave the accumulated string unchanged.
                val hasPrefix = attribute.startsWith(tagsPrefix)
                val tagFilters = getTagFilters(category).toMutableList()
                if (hasPrefix && tagFilters.isNotEmpty()) {
                    // Example with tagsPrefix written as P: an accumulator "P:Sale" plus COLOR
                    // tags Red and Blue becomes "P:Sale AND (P:Red OR P:Blue)". A single tag is
                    // appended without parentheses.
                    val queryWithAnd = if (acc.isNotBlank()) "$acc AND " else acc
                    val firstTag = tagFilters.removeAt(0)
                    if (tagFilters.isEmpty()) {
                        "$queryWithAnd$firstTag"
                    } else {
                        "$queryWithAnd($firstTag" + tagFilters.fold("") { innerAcc, tagFilter ->
                            "$innerAcc OR $tagFilter"
                        } + ")"
                    }
                } else {
                    acc
                }
            } else {
                acc
            }
        } ?: ""
    }

    /**
     * Override for logic to gather all possible values from
     * [getFilterCategoriesQueryFacets].
     *
     * We combine Algolia facets and tags with `tags` requests
     * to build the full list of possible facets.
     */
    override fun getFilterCategoryValues(
        facetCategory: String,
        facetFilters: Map<Attribute, List<Facet>>,
        filterCategoryName: String,
        filterCategories: List<FilterCategory>
    ): List<Filter> {
        // Every tag-prefixed category reads from the single shared tagsPrefix facet, so several
        // categories receive the same raw value list.
        val facetCategoryName = facetCategory.takeIf { !it.startsWith(tagsPrefix) } ?: tagsPrefix
        // Each facet value is cut at its first colon, and only the part before it is kept. A
        // missing attribute gives an empty list.
        val filterOptions = facetFilters[Attribute(facetCategoryName)]?.map { facet ->
            facet.value.split(":")[0]
        }.orEmpty()
        // Dispatch uses the original facetCategory and not the collapsed name, so each tag
        // category still gets its own builder.
        return getCustomFilters(
            facetCategory = facetCategory,
            filterOptions = filterOptions
        )
    }

    /**
     * Override for facets gathering logic.
     *
     * This will request for all facets and tags to build all possible values
     * and query it on the backend.
     */
    override fun getFilterCategoriesQueryFacets(): Set<Attribute> {
        // Individual tag sub-facets are replaced by one tagsPrefix attribute, and the set removes
        // duplicates.
        return facets.filterNot { it.startsWith(tagsPrefix) }
            .plus(tagsPrefix)
            .map { facet -> Attribute(facet) }
            .toSet()
    }

    override fun getFacetFilters(filterQuery: FilterQuery.Collection): List<List<String>> {
        // The first entry is null when there is no collection facet filter. The filterNotNull
        // below drops it. Inner lists are ORed and the outer list is ANDed.
        val facetFilters = mutableListOf(
            getAlgoliaFacetFilter(filterQuery.collection)?.let {
                listOf(it)
            }
        )
        filterQuery.filterCategories?.let { filterCategories ->
            filterCategories.forEach { filterCategory ->
                val facetName = filterCategoryNameToFacetMap[filterCategory.title].orEmpty()
                // Categories with no selected options are skipped. A category whose options map to
                // nothing still adds an empty inner list.
                if (filterCategory.filters.isNotEmpty()) {
                    getSelectedFilterOptions(filterCategory, facetName)
                        .let(facetFilters::add)
                }
            }
        }
        return facetFilters.filterNotNull()
    }

    override fun getSelectedFilterOptions(
        filterCategory: FilterCategory,
        facetName: String
    ): List<String> {
        return mutableListOf<String>().apply {
            when (filterCategory.title) {
                // Availability adds a single true entry, whatever options are selected.
                AVAILABILITY -> {
                    add("$facetName:true")
                }

                // One size title can expand into several raw sizes. Titles missing from
                // sizeToNameMap add nothing.
                SIZE -> {
                    filterCategory.filters.forEach { filter ->
                        FashionNovaAlgoliaConstants.sizeToNameMap[filter.title]?.forEach { size ->
                            add("$facetName:$size")
                        }
                    }
                }

                // Color ignores facetName and always writes the tags facet with each option's tag.
                COLOR -> {
                    filterCategory.filters.forEach { filter ->
                        add("tags:${filter.tag}")
                    }
                }

                else -> {
                    filterCategory.filters.forEach { filter ->
                        add("$facetName:${filter.title}")
                    }
                }
            }
        }
    }

    private fun getCustomFilters(
        facetCategory: String,
        filterOptions: List<String>
    ): List<Filter> {
        // Exact string matches choose a builder. Any other category returns raw values sorted
        // alphabetically, each used as both name and value.
        return when {
            facetCategory == "$tagsPrefix.division" -> getDivisionFilters(filterOptions)
            facetCategory == ALL_SIZES_ARRAY -> getSizeFilters(filterOptions)
            facetCategory == "$tagsPrefix.colorFam" -> getColorFilters(filterOptions)
            facetCategory == "$tagsPrefix.wash" -> getWashFilters(filterOptions)
            facetCategory == "price_range" -> getPriceRangeFilters(filterOptions)
            facetCategory == "$tagsPrefix.sale" -> getOnSaleFilters(filterOptions)
            facetCategory == "inventory_available" -> listOf(Filter("Available", null, "Available"))
            else -> filterOptions.sorted().map { Filter(it, null, it) }
        }
    }

    private fun getDivisionFilters(tags: List<String>): List<Filter> {
        val filters = mutableListOf<Filter>()
        val distinctTags = tags.distinct()
        // Curve is offered only when WOMENS is also present. Plus on its own adds nothing.
        if (distinctTags.contains("WOMENS")) {
            filters.add(Filter("Womens", null, "Womens"))
            if (distinctTags.contains("Plus")) {
                filters.add(Filter("Curve", null, "Curve"))
            }
        }
        if (distinctTags.contains("Mens")) {
            filters.add(Filter("Mens", null, "Mens"))
        }
        return filters
    }

    private fun getSizeFilters(sizes: List<String>): List<Filter> {
        val usedSizeNames = mutableSetOf<String>()
        val filters = mutableListOf<Filter>()
        val distinctSizes = sizes.distinct().toMutableList()
        // Walking sizesOrder fixes the output order. Raw sizes not listed in sizesOrder never
        // become options.
        FashionNovaAlgoliaConstants.sizesOrder.filter { size -> distinctSizes.contains(size) }.forEach { size ->
            distinctSizes.remove(size)
            // Raw sizes that map to the same name merge into one option, and the first raw size in
            // sizesOrder becomes its value. Later ones with that name are skipped.
            size.let(FashionNovaAlgoliaConstants.nameToSizeMap::get)?.let { sizeName ->
                if (usedSizeNames.contains(sizeName)) {
                    return@forEach
                } else {
                    sizeName
                }
            } ?: run {
                // Size 33 is shown as both 32 and 34
                if (size == "33") {
                    // Set.add returns false when the name is already used, so 32 and 34 appear
                    // once each. Their value is the split name rather than 33.
                    if (usedSizeNames.add("32")) {
                        filters.add(Filter("32", null, "32"))
                    }
                    if (usedSizeNames.add("34")) {
                        filters.add(Filter("34", null, "34"))
                    }
                    return@forEach
                }
                // An unmapped size is shown under its raw value, unless a mapped name or an
                // earlier 33 split already produced that name.
                if (usedSizeNames.contains(size)) {
                    return@forEach
                } else {
                    size
                }
            }.let { sizeName ->
                usedSizeNames.add(sizeName)
                // The first argument is the display name, and the last is the raw size that
                // produced it.
                filters.add(Filter(sizeName, null, size))
            }
        }
        return filters
    }

    private fun getColorFilters(tags: List<String>): List<Filter> {
        val filters = mutableListOf<Filter>()
        val distinctTags = tags.distinct()
        // Colors follow colorsOrder. Codes present in the results but missing from colorsMap are
        // dropped.
        for (colorCode in FashionNovaAlgoliaConstants.colorsOrder.filter { color -> distinctTags.contains(color) }) {
            FashionNovaAlgoliaConstants.colorsMap[colorCode]?.let { color ->
                filters.add(Filter(color, null, colorCode))
            }
        }
        return filters
    }

    private fun getWashFilters(tags: List<String>): List<Filter> {
        val filters = mutableListOf<Filter>()
        val distinctTags = tags.distinct()
        // Either tag spelling yields one option, and options are added in light, medium, dark
        // order.
        if (
            containsAny(
                iterable = distinctTags,
                elements = arrayOf("Color-LightWash", "Color-LightBlueWash")
            )
        ) {
            filters.add(Filter(LIGHT_WASH, null, LIGHT_WASH))
        }
        if (
            containsAny(
                iterable = distinctTags,
                elements = arrayOf("Color-MediumWash", "Color-MediumBlueWash")
            )
        ) {
            filters.add(Filter(MEDIUM_WASH, null, MEDIUM_WASH))
        }
        if (
            containsAny(
                iterable = distinctTags,
                elements = arrayOf("Color-DarkWash", "Color-DarkBlueWash")
            )
        ) {
            filters.add(Filter(DARK_WASH, null, DARK_WASH))
        }
        return filters
    }

    private fun getPriceRangeFilters(prices: List<String>): List<Filter> {
        val filters = mutableListOf<Filter>()
        val distinctPrices = prices.distinct()
        // Only ranges listed in pricesOrder and present in the results are kept, in pricesOrder
        // order.
        for (range in FashionNovaAlgoliaConstants.pricesOrder.filter { price -> distinctPrices.contains(price) }) {
            filters.add(Filter(range, null, range))
        }
        return filters
    }

    private fun getOnSaleFilters(tags: List<String>): List<Filter> {
        // Only an exact Sale value yields the On Sale option.
        return if (tags.contains(SALE)) {
            listOf(Filter("On Sale", null, "On Sale"))
        } else {
            emptyList()
        }
    }

    private fun getTagFilters(filterCategory: FilterCategory): List<String> {
        val tagFilters = mutableListOf<String>()
        val filters = filterCategory.filters
        when (filterCategory.title) {
            // Sale adds one tag, whatever options are selected.
            SALE -> {
                tagFilters.add("$tagsPrefix:$SALE")
            }

            COLOR -> {
                // Null or blank tags are skipped.
                filters.forEach { filter ->
                    filter.tag?.doIfNotBlank { tagFilters.add("$tagsPrefix:$it") }
                }
            }

            // Each wash option expands to a parenthesized OR of its two tag spellings, which
            // matches the grouping in getWashFilters.
            WASH -> {
                val filterNames = filterCategory.filters.map { it.title }.distinct()
                if (filterNames.contains(LIGHT_WASH)) {
                    tagFilters.add(
                        "($tagsPrefix:Color-LightWash OR $tagsPrefix:Color-LightBlueWash)"
                    )
                }
                if (filterNames.contains(MEDIUM_WASH)) {
                    tagFilters.add(
                        "($tagsPrefix:Color-MediumWash OR $tagsPrefix:Color-MediumBlueWash)"
                    )
                }
                if (filterNames.contains(DARK_WASH)) {
                    tagFilters.add(
                        "($tagsPrefix:Color-DarkWash OR $tagsPrefix:Color-DarkBlueWash)"
                    )
                }
            }

            DIVISION -> {
                val filterNames = filters.map { it.title }.distinct()
                // Curve takes precedence over Womens and emits both the WOMENS and Plus tags
                // joined with AND. Mens is added independently.
                if (filterNames.contains("Curve")) {
                    tagFilters.add("$tagsPrefix:WOMENS AND $tagsPrefix:Plus")
                } else if (filterNames.contains("Womens")) {
                    tagFilters.add("$tagsPrefix:WOMENS")
                }
                if (filterNames.contains("Mens")) {
                    tagFilters.add("$tagsPrefix:Mens")
                }
            }
        }
        // Titles not handled above return an empty list, so getCollectionFilters leaves that
        // category out of the string.
        return tagFilters
    }

    // Custom facet constants
    private const val OPTIONS_SIZE = "options.size"
    /**
     * This is the facet category name that getCustomFilters routes to getSizeFilters.
     */
    private const val ALL_SIZES_ARRAY = "all_sizes_array"

    // Filter category constants
    private const val AVAILABILITY = "Availability"
    /**
     * These titles are compared with FilterCategory.title to choose the branches in
     * getSelectedFilterOptions and getTagFilters.
     */
    private const val SIZE = "Size"
    private const val COLOR = "Color"
    private const val WASH = "Wash"
    private const val SALE = "Sale"
    private const val DIVISION = "Division"

    // Filter options constants
    private const val DARK_WASH = "Dark Wash"
    /**
     * Wash option names serve as both the built filter values and the selected titles matched in
     * getTagFilters.
     */
    private const val MEDIUM_WASH = "Medium Wash"
    private const val LIGHT_WASH = "Light Wash"
}
