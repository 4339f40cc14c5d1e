package co.belvirex.commonandroid.extensions.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls [listener] with the list and the scroll amounts after each scroll. */
fun RecyclerView.onScrolled(listener: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = listener(recyclerView, dx, dy)
    })
}

/** Calls [listener] when a scroll shows the last item of the list. */
fun RecyclerView.endOfListReachedListener(linearLayoutManager: LinearLayoutManager, listener: () -> Unit) = onScrolled { _, _, dy ->
    if (dy > 0 && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 1) listener()
}
