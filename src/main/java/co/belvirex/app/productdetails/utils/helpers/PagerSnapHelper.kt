/*
 * Extends RecyclerView's page snapping so a listener hears when the snapped page changes. Once
 * attached, every scroll event finds the snapped item's adapter position. The listener is called
 * only when that position differs from the last one reported.
 */
package co.belvirex.app.productdetails.utils.helpers

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.commonandroid.extensions.recyclerview.onScrolled

class PagerSnapHelper(private val pageChangeListener: ((position: Int) -> Unit)? = null) :
    androidx.recyclerview.widget.PagerSnapHelper() {

    /**
     * Starts at -2, which no position or NO_POSITION can equal, so nothing is ignored by default.
     */
    var positionToIgnoreChange: Int = -2
    private var snapPosition = -1

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        recyclerView?.onScrolled { _, _, _ ->
            checkIfChangedImagePosition(recyclerView)
        }
    }

    private fun checkIfChangedImagePosition(recyclerView: RecyclerView) {
        val newSnapPosition: Int = getSnapPosition(recyclerView)
        // A position equal to positionToIgnoreChange is neither reported nor remembered. For
        // example, going from page 2 to an ignored page 3 and back to 2 fires nothing.
        if (snapPosition != newSnapPosition && newSnapPosition != positionToIgnoreChange) {
            pageChangeListener?.invoke(newSnapPosition)
            snapPosition = newSnapPosition
        }
    }

    private fun getSnapPosition(recyclerView: RecyclerView): Int {
        // NO_POSITION is returned here and is reported like any other change.
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }
}
