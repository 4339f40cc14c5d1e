/*
 * Each query writes its own fields first, then the shared tail from writeCommon: related category
 * data, sort option and filter categories. Each CREATOR reads them back in the same order, so the
 * write and read sequences must change together. hasFilters is true only when some category holds
 * at least one filter; null or all-empty categories give false.
 */
package co.belvirex.commondomain.models.filter

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption

/** What a product list shows: a collection or a search, with the chosen sort option and filters. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
sealed class FilterQuery : Parcelable {
    abstract val relatedCategoryData: RelatedCategoryData?
    abstract val sortOption: BaseSortOption?
    abstract val filterCategories: List<FilterCategory>?

    val hasFilters: Boolean
        get() = filterCategories?.any { it.filters.isNotEmpty() } == true

    /**
     * The named parameters default to the current values, so copy(sortOption = s) keeps the
     * filters, while passing null clears a field. The when lists both subtypes, so a new subtype
     * must be added here too.
     */
    fun copy(
        sortOption: BaseSortOption? = this.sortOption,
        filterCategories: List<FilterCategory>? = this.filterCategories,
    ): FilterQuery = when (this) {
        is Collection -> Collection(collection, relatedCategoryData, sortOption, filterCategories)
        is Search -> Search(query, relatedCategoryData, multipageSearchFacetFilters, sortOption, filterCategories)
    }

    /**
     * Returns 0: no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents() = 0

    /**
     * Writes the shared fields in the fixed order that both createFromParcel methods read right
     * after their own fields. A null filter list is written as null and read back as null.
     */
    protected fun writeCommon(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(relatedCategoryData, flags)
        parcel.writeParcelable(sortOption, flags)
        parcel.writeList(filterCategories)
    }

    data class Collection(
        val collection: BelvirexCollection,
        override val relatedCategoryData: RelatedCategoryData? = null,
        override val sortOption: BaseSortOption? = null,
        override val filterCategories: List<FilterCategory>? = null,
    ) : FilterQuery() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The collection is written inline by its own writeToParcel, with no class name, so
            // reading it needs BelvirexCollection.createFromParcel rather than readParcelable.
            collection.writeToParcel(parcel, flags)
            writeCommon(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Collection> {
            /**
             * Reads in write order, the collection first and then the writeCommon fields.
             * readArrayList returns an untyped list, hence the unchecked cast.
             */
            override fun createFromParcel(parcel: Parcel) = Collection(
                BelvirexCollection.createFromParcel(parcel),
                parcel.readParcelable(RelatedCategoryData::class.java.classLoader),
                parcel.readParcelable(BaseSortOption::class.java.classLoader),
                parcel.readArrayList(FilterCategory::class.java.classLoader) as List<FilterCategory>?,
            )

            /**
             * Builds arrays of this type whose entries start as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<Collection?>(size)
        }
    }

    data class Search(
        val query: String,
        override val relatedCategoryData: RelatedCategoryData? = null,
        val multipageSearchFacetFilters: List<String>? = null,
        override val sortOption: BaseSortOption? = null,
        override val filterCategories: List<FilterCategory>? = null,
    ) : FilterQuery() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The query goes first, then the facet filters, then the common tail. Reading expects
            // the query to be non-null.
            parcel.writeString(query)
            parcel.writeStringList(multipageSearchFacetFilters)
            writeCommon(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                // readString must come before createStringArrayList to match the write order. The
                // !! throws if the query was written as null.
                val query = parcel.readString()!!
                val multipageSearchFacetFilters = parcel.createStringArrayList()
                // The two values read above are passed by name. The remaining reads in the
                // argument list still run in parcel order: related data, sort, then filters.
                return Search(
                    query = query,
                    relatedCategoryData = parcel.readParcelable(RelatedCategoryData::class.java.classLoader),
                    multipageSearchFacetFilters = multipageSearchFacetFilters,
                    sortOption = parcel.readParcelable(BaseSortOption::class.java.classLoader),
                    filterCategories = parcel.readArrayList(FilterCategory::class.java.classLoader) as List<FilterCategory>?,
                )
            }

            /**
             * Builds arrays of this type whose entries start as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<Search?>(size)
        }
    }
}
