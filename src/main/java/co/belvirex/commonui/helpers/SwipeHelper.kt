/*
 * Turns left swipes on a RecyclerView into a reveal of per-item action buttons. The subclass
 * builds buttons lazily per adapter position, and they are cached in buttonsBuffer; onChildDraw
 * paints them in the space the item slides away from. Only one item stays open: swipedPosition
 * records it, touches inside its row go to the gesture detector for button taps, and a press
 * outside closes it and empties the cache. Constructing a subclass installs the touch listener and
 * attaches the ItemTouchHelper.
 */
package co.belvirex.commonui.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.commonui.customviews.SwipeButton

import kotlin.math.max

/**
 * Swiping a list item to the left reveals the buttons that [instantiateSwipeButton] gives for it,
 * each [swipeWidth] pixels wide. Tapping a button calls it with the item position; tapping elsewhere
 * closes the swiped item.
 */
abstract class SwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView,
    private val swipeWidth: Float,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var swipedPosition = RecyclerView.NO_POSITION
    /**
     * Button lists keyed by adapter position, built on first need and emptied whenever the open
     * item closes.
     */
    private val buttonsBuffer = HashMap<Int, MutableList<SwipeButton>>()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Asks each button in order whether the tap hit it and stops at the first that handles
            // it; the tap is consumed either way.
            buttonsBuffer[swipedPosition]?.firstOrNull { it.onClick(e.x, e.y, swipedPosition) }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, event ->
        val swipedView = recyclerView.findViewHolderForAdapterPosition(swipedPosition)?.itemView
            ?: return@OnTouchListener false
        // Only touches within the open row's vertical bounds reach the gesture detector; returning
        // false leaves every event to the RecyclerView's own handling too.
        if (event.y >= swipedView.top && event.y <= swipedView.bottom) {
            gestureDetector.onTouchEvent(event)
        } else if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            recoverSwipedItem()
        }
        false
    }

    init {
        recyclerView.setOnTouchListener(onTouchListener)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    abstract fun instantiateSwipeButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>)

    private fun buttonsFor(viewHolder: RecyclerView.ViewHolder): MutableList<SwipeButton> =
        buttonsBuffer.getOrPut(viewHolder.bindingAdapterPosition) {
            mutableListOf<SwipeButton>().also { instantiateSwipeButton(viewHolder, it) }
        }

    private fun recoverSwipedItem() {
        val position = swipedPosition
        swipedPosition = RecyclerView.NO_POSITION
        buttonsBuffer.clear()
        if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.bindingAdapterPosition < 0 || buttonsFor(viewHolder).isEmpty()) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Opening a second item closes the first: the cache keeps only the new position's buttons
        // and the old row is rebound.
        if (swipedPosition != position && swipedPosition != RecyclerView.NO_POSITION) {
            val previous = swipedPosition
            buttonsBuffer.keys.retainAll(setOf(position))
            recyclerView.adapter?.notifyItemChanged(previous)
        }
        swipedPosition = position
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float =
        0.5f * buttonsFor(viewHolder).size * swipeWidth / viewHolder.itemView.width.coerceAtLeast(1)

    /**
     * Raising the fling thresholds tenfold and fivefold makes a quick fling less likely to
     * complete a swipe alone.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = defaultValue * 10

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = defaultValue * 5

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var translationX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0 && viewHolder.bindingAdapterPosition >= 0) {
            val buttons = buttonsFor(viewHolder)
            // The offset is clamped so the item slides no further than its buttons' total width;
            // three 150 px buttons stop it at -450 px.
            translationX = max(dX, -buttons.size * swipeWidth)
            val itemView = viewHolder.itemView
            var right = itemView.right.toFloat()
            // Buttons share the revealed width equally and are laid out from the right edge
            // leftwards, so the first button in the list sits at the far right.
            val buttonWidth = -translationX / buttons.size.coerceAtLeast(1)
            buttons.forEach { button ->
                val left = right - buttonWidth
                button.draw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()))
                right = left
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }
}
