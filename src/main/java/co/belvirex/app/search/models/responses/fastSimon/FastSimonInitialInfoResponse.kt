/*
 * Holds the startup configuration of the product search service, read from JSON through the Gson
 * annotations, including a map from numeric sort-option ids to enabled flags.
 * toFastSimonSortOption turns that map into the local sort choices: it drops disabled ids, orders
 * the rest by id, and gives each a localized label from ResourceRepository plus a SortOption
 * string.
 */
package co.belvirex.app.search.models.responses.fastSimon

import co.belvirex.app.R
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.constants.FastSimonConstants.SortOption
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a FastSimonInitialInfoResponse json object.
 */
data class FastSimonInitialInfoResponse(
  @SerializedName("cdn_cache_key") @Expose val cacheKey: Int?,
  @SerializedName("avoid_tag_prefixes") @Expose val avoidTagPrefixes: String?,
  @SerializedName("isp_sort_options") @Expose val fastSimonSortOptionResponse: Map<Int, Boolean>
) {

  /**
   * Based on the sort options provided by the response, maps them to our local sort objects.
   */
  fun toFastSimonSortOption() =
    fastSimonSortOptionResponse
      .filter { it.value } // Remove all inactive configs.
      .toSortedMap()
      .map {
        // Keys are visited in ascending order because of the earlier toSortedMap, so the list
        // follows id order rather than JSON order. For example, {3=true, 1=true, 2=false} keeps 1
        // and 3 and yields [low price, new arrivals]. An empty or all-false map yields an empty
        // list. Each enabled unknown id produces its own Relevancy entry.
        when (it.key) {
          // Ids 1 and 2 are the two price orders, ascending first.
          1 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.low_price),
              sortOption = SortOption.PRICE_MIN_TO_MAX.toString()
            )
          2 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.high_price),
              sortOption = SortOption.PRICE_MAX_TO_MIN.toString()
            )
          // Ids 3 and 4 sort by creation date, newest first and then oldest.
          3 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.new_arrivals),
              sortOption = SortOption.CREATION_DATE.toString()
            )
          4 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.oldest),
              sortOption = SortOption.CREATION_DATE_OLDEST.toString()
            )
          // Ids 5 and 6 rank by popularity and then by review score.
          5 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.most_popular),
              sortOption = SortOption.POPULARITY.toString()
            )
          6 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.review_score),
              sortOption = SortOption.REVIEWS.toString()
            )
          // Ids 7 and 8 sort alphabetically by name, A to Z first.
          7 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.name_a_to_z),
              sortOption = SortOption.A_TO_Z.toString()
            )
          8 ->
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.name_z_to_a),
              sortOption = SortOption.Z_TO_A.toString()
            )
          else -> {
            // Any other key falls back to Relevancy.
            FastSimonSortOption(
              name = ResourceRepository.getString(R.string.relevancy),
              sortOption = SortOption.RELEVANCY.toString()
            )
          }
        }
      }
}
