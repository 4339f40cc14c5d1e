/*
 * Maps adapter view-type ints to carousel cell kinds; any unknown int falls back to MORE.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

enum class SingleCollectionCarouselViewType(val value: Int) {
    ITEM(0),
    MORE(1);

    companion object {
        private val intMap = values().associateBy(SingleCollectionCarouselViewType::value)

        fun fromInt(type: Int) = intMap[type] ?: MORE
    }
}
