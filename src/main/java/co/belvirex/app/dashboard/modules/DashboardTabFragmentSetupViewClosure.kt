/*
 * Linear layout manager that keeps a RecyclerView from scrolling to a child that requests focus
 * while any part of that child is already on screen.
 */
package co.belvirex.app.dashboard.modules

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DashboardTabFragmentSetupViewClosure internal constructor(context: Context?) : LinearLayoutManager(context) {

    /**
     * Returning true marks the focus request as handled, so no scroll happens. Only a child that
     * is not even partly visible, with edges counted, falls through to the default scrolling
     * behaviour.
     */
    override fun onRequestChildFocus(parent: RecyclerView, child: View, focused: View?): Boolean {
        return if (isViewPartiallyVisible(child, false, true)) {
            true
        } else super.onRequestChildFocus(parent, child, focused)

    }

    /**
     * Same rule for the overload that also receives RecyclerView.State.
     */
    override fun onRequestChildFocus(
        parent: RecyclerView,
        state: RecyclerView.State,
        child: View,
        focused: View?
    ): Boolean {
        return if (isViewPartiallyVisible(child, false, true)) {
            true
        } else super.onRequestChildFocus(parent, state, child, focused)
    }

}
