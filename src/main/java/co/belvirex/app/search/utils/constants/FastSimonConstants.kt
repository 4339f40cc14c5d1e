/*
 * Sort options as keys. Each value's toString returns the key string to send rather than the enum
 * name; for example, PRICE_MAX_TO_MIN gives price_max_to_min.
 */
package co.belvirex.app.search.utils.constants

object FastSimonConstants {
    /** FastSimon's sort keys. */
    enum class SortOption(private val key: String) {
        RELEVANCY("relevency"),
        PRICE_MIN_TO_MAX("price_min_to_max"),
        PRICE_MAX_TO_MIN("price_max_to_min"),
        CREATION_DATE("creation_date"),
        CREATION_DATE_OLDEST("creation_date_oldest"),
        POPULARITY("popularity"),
        REVIEWS("reviews"),
        A_TO_Z("a_to_z"),
        Z_TO_A("z_to_a");

        override fun toString() = key
    }
}
