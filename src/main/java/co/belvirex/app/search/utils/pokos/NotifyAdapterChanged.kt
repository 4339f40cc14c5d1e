/*
 * Names one kind of list change: the whole data set, one position, or count items from a start.
 */
package co.belvirex.app.search.utils.pokos

sealed class NotifyAdapterChanged {
    object DataSetChanged: NotifyAdapterChanged()
    data class ItemChanged(
        val position: Int
    ): NotifyAdapterChanged()
    data class RangeChanged(
        val initialPosition: Int,
        val count: Int
    ): NotifyAdapterChanged()
}
