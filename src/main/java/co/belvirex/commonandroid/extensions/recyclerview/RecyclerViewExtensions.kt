package co.belvirex.commonandroid.extensions.recyclerview

import androidx.recyclerview.widget.RecyclerView

/** Calls [onScrolled] with the list and the scroll deltas each time the list scrolls. */
fun RecyclerView.onScrolled(onScrolled: (RecyclerView, Int, Int) -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScrolled(recyclerView, dx, dy)
})
