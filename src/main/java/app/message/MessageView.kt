/*
 * Shows a title, body, optional rounded thumbnail and action button as a panel window laid over
 * the top of an activity's decor view. Builder supplies the content. setShowing(true) adds the
 * layout once the owner view has a window token, and setShowing(false) slides the layout out and
 * removes it. MessageHandler runs on the main looper and drives the auto-dismiss timer, a single
 * retry for attaching, and repositioning after configuration-change broadcasts. The showing flag,
 * the shared layout params and the queued handler messages link these paths, and the dismiss
 * countdown restarts on every show request and every reposition.
 */
package app.message

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.sailthru.mobile.R

import app.http.converter.BitmapHolder
import app.touch.FadeTouchListener

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Built only from a Builder; construction inflates the layout but adds nothing to the window until
 * setShowing(true).
 */
class MessageView(builder: Builder) {

    val context: Context
    val ownerView: View
    val title: String?
    val body: String?
    var thumbnail: Bitmap? = null
    var imageUrl: String?
    val clickListener: View.OnClickListener?
    val showListener: ShowListener?
    val duration: Int
    val autoDismiss: Boolean
    /**
     * Created at construction, so delayed messages can be queued before the message is ever shown.
     */
    val handler: Handler = MessageHandler(this)
    val windowManager: WindowManager
    val layout: FrameLayout

    /**
     * Assigned inside createLayout, which init calls, so it is set before updatePosition or
     * setShowing read it.
     */
    lateinit var containerLayoutParams: WindowManager.LayoutParams

    /**
     * Tells whether the layout is on screen; setShowing ignores a request for the current state,
     * and the receiver skips repositioning while hidden.
     */
    private var showing = false
    val ownerLocation = IntArray(2)
    val windowLocation = IntArray(2)
    val configChangeFilter = IntentFilter("android.intent.action.CONFIGURATION_CHANGED")
    val blankBitmap = BitmapHolder(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8))
    /**
     * Posted after the layout is added: positions the window, then slides the first child in over
     * 250 ms and restores the alpha that setShowing set to 0.
     */
    var showRunnable: Runnable

    val configChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!showing) return // not currently showing
            // Dropping any pending update before sending a new one turns a burst of configuration
            // changes into one reposition.
            handler.removeMessages(MSG_UPDATE_POSITION)
            handler.sendEmptyMessage(MSG_UPDATE_POSITION)
        }
    }

    var showJob: Job? = null

    init {
        if (builder.ownerView.context == null) throw IllegalArgumentException("MessageView's parent must have a valid context")
        // The window manager, inflater and receiver use the application context, while positioning
        // reads resources from the owner view's own context.
        this.context = builder.ownerView.context.applicationContext
        this.ownerView = builder.ownerView
        this.title = builder.title
        this.body = builder.body
        this.imageUrl = builder.imageUrl
        this.clickListener = builder.clickListener
        this.showListener = builder.listener
        this.duration = builder.duration
        this.autoDismiss = builder.autoDismiss
        this.windowManager =
            this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.layout = createLayout()

        showRunnable = Runnable {
            updatePosition()

            val animation = AnimationUtils.loadAnimation(
                context, android.R.anim.slide_in_left
            )
            animation.duration = 250L

            val childView = layout.getChildAt(0)
            childView?.let {
                it.startAnimation(animation)
                it.alpha = 1f
            }
        }

    }

    /**
     * Polls every 100 ms until the owner view is attached to a window, so calling this too early
     * only delays the show.
     */
    fun show() {
        if (ownerView.windowToken != null) {
            setShowing(true)
        } else {
            handler.postDelayed({
                show()
            }, 100)
        }
    }

    fun updatePosition() {
        if (ownerView.windowToken == null) {
            // not attached to window, cannot calculate your position
            return
        }

        val parentWidth = ownerView.width
        val parentContext = ownerView.context
        // Looks up the platform status bar height by resource name; when the lookup returns 0, a
        // fixed pixel value is used instead.
        val id: Int =
            parentContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight: Int = if (id > 0) {
            parentContext.resources.getDimensionPixelSize(id)
        } else {
            64
        }

        ownerView.getLocationOnScreen(ownerLocation)
        ownerView.getLocationInWindow(windowLocation)

        // Aligns the panel with the owner's position in its window and moves it below the status
        // bar; for example, window location (0, 0) with a 63 px status bar gives x = 0 and y = 63,
        // with width equal to the owner's width.
        containerLayoutParams.x = windowLocation[0]
        containerLayoutParams.width = parentWidth
        containerLayoutParams.y = windowLocation[1] + statusBarHeight

        // Before the first addView, the values are only stored in the params for addView to use.
        if (showing) windowManager.updateViewLayout(layout, containerLayoutParams)
    }

    fun createLayout(): FrameLayout {
        containerLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Set up WindowManager parameters.
        containerLayoutParams.apply {
            // Touches outside the panel reach the activity, and the panel never takes input focus.
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.TOP
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            // A panel type attaches to an application window, which is why setShowing copies the
            // owner's window token into these params before addView.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            format = PixelFormat.TRANSLUCENT
        }

        val layout = FrameLayout(context).apply {
            setMeasureAllChildren(true)
        }
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating into the FrameLayout makes the message view its child at index 0, which the
        // alpha and animation code rely on.
        layoutInflater.inflate(R.layout.st_view_message, layout)

        return layout
    }

    fun setShowing(showing: Boolean) {

        if (showing) {
            // If we have no parent yet, ask the handler to try again and return.
            if (ownerView.windowToken == null) {
                // Only one retry is queued; if the owner still has no token when it is handled,
                // MessageHandler drops it.
                if (!handler.hasMessages(MSG_ADD_TO_PARENT)) {
                    handler.sendEmptyMessage(MSG_ADD_TO_PARENT)
                }
                return
            }

            // Set and start dismiss timer if we are auto-dismiss.
            val displayDuration = duration
            // Runs before the state check, so a show request while already showing restarts the
            // countdown.
            if (autoDismiss) {
                handler.removeMessages(MSG_DISMISS)
                handler.sendEmptyMessageDelayed(MSG_DISMISS, displayDuration.toLong())
            }
        }

        // If we are already in the correct state we can just return.
        if (this.showing == showing) return

        // not currently showing
        if (showing) {
            var imageUrl = this.imageUrl

            // message has been requested with an imageUrl but the thumbnail hasn't been initialised
            if (thumbnail == null && imageUrl != null) {
                // Creates the SDK singleton if needed and hands the work to loadThumbnail on its
                // scope; this call returns with showing still false and nothing added.
                if (SdkCore.instance == null) SdkCore.instance = SdkCore()
                val sdk = SdkCore.instance!!

                // load the thumbnail in the background
                showJob = sdk.scope.launch { loadThumbnail(this@MessageView, imageUrl) }
                return
            }

            val wmlp = containerLayoutParams
            if (wmlp.token == null) {
                wmlp.token = ownerView.windowToken
            }
            windowManager.addView(layout, containerLayoutParams)

            val bodyView = layout.getChildAt(0)

            // Kept hidden until showRunnable starts the slide-in.
            bodyView.alpha = 0f

            val titleTextView = layout.findViewById<TextView>(R.id.titleTextView)
            val bodyTextView = layout.findViewById<TextView>(R.id.bodyTextView)
            val interactionButton = layout.findViewById<Button>(R.id.interactionButton)
            val thumbView: ImageView = layout.findViewById(R.id.thumbnailImageView)

            // Add the callbacks
            titleTextView.text = title
            bodyTextView.text = body
            interactionButton.setOnClickListener(clickListener)

            if (thumbnail != null) {
                // The rounded copy goes into a new bitmap of the same size, and the stored
                // thumbnail is left unchanged.
                val output = Bitmap.createBitmap(
                    thumbnail!!.width, thumbnail!!.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(output)

                val dipCorner = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    3.0f,
                    context.resources.displayMetrics
                )

                val paint = Paint()
                val src = Rect(0, 0, thumbnail!!.width, thumbnail!!.height)
                val rectF = RectF(
                    0f, 0f,
                    (thumbnail!!.width + 50).toFloat(),
                    thumbnail!!.height.toFloat()
                )

                paint.isAntiAlias = true
                canvas.drawARGB(0, 0, 0, 0)
                paint.color = -0xbdbdbe
                canvas.drawRoundRect(rectF, dipCorner, dipCorner, paint)

                // SRC_IN keeps thumbnail pixels only where the rounded rectangle was painted,
                // which clips the corners.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(thumbnail!!, src, src, paint)

                thumbView.setImageBitmap(output)
            } else {
                thumbView.visibility = View.GONE
            }

            val fadeTouchListener = FadeTouchListener(layout.getChildAt(0), null, InteractionTapCallback(this@MessageView))

            interactionButton.setOnTouchListener(fadeTouchListener)

            // Animate in
            handler.post(showRunnable)

            // Register for change event if we have to.
            if (!isReceiverRegistered) {
                // The flag keeps registration and unregistration paired across repeated shows and
                // hides, since unregistering an unknown receiver throws.
                context.registerReceiver(
                    configChangeReceiver,
                    configChangeFilter
                )
                isReceiverRegistered = true
            }

            this.showing = true

            ownerView.addOnAttachStateChangeListener(OwnerDetachListener(this))

            // Notify listener
            showListener?.onShow(this@MessageView)
        } else {
            // Cleared first, so the receiver and updatePosition stop touching the window while it
            // animates out.
            this.showing = false

            // Remove any receiver we need to.
            if (isReceiverRegistered) {
                context.unregisterReceiver(configChangeReceiver)
                isReceiverRegistered = false
            }

            // Grab our animation and, if we have one, animate out
            val animate = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)

            // With an animation, DismissListener removes the layout when the animation ends;
            // without one, the layout is removed here if it is still attached.
            if (animate != null) {
                animate.duration = 250L
                animate.setAnimationListener(DismissListener(this))
                layout.getChildAt(0)?.startAnimation(animate)
            } else {
                // No exit animation.  Just remove now.
                if (layout.windowToken != null) windowManager.removeView(layout)
            }

            // Stops an enter animation that has not run yet and cancels a thumbnail load that is
            // still active; a null job is skipped.
            handler.removeCallbacks(showRunnable)
            if (showJob?.isActive == true) showJob?.cancel()
        }
    }

    /**
     * Handles dismissing, delayed showing and repositioning of the message.
     */
    class MessageHandler(view: MessageView) :
        Handler(Looper.getMainLooper()) {

        /**
         * A weak reference lets the MessageView be collected while delayed messages are still
         * queued, and messages for a collected view are dropped.
         */
        val viewRef: WeakReference<MessageView> = WeakReference(view)

        override fun handleMessage(msg: Message) {

            val view = viewRef.get() ?: return
            when (msg.what) {
                MSG_DISMISS -> view.setShowing(false)
                // Retry sent by setShowing(true); it shows the message only if the owner now has a
                // window token.
                MSG_ADD_TO_PARENT -> if (view.ownerView.windowToken == null) {
                    // still no parent window, nothing to show on
                    val logLevel = SdkLog.level
                } else {
                    view.setShowing(true)
                }
                MSG_UPDATE_POSITION -> {

                    // Sent after configuration changes; the auto-dismiss countdown restarts before
                    // the panel is repositioned.
                    val duration = view.duration
                    if (view.autoDismiss) {
                        view.handler.removeMessages(MSG_DISMISS)
                        view.handler.sendEmptyMessageDelayed(MSG_DISMISS, duration.toLong())
                    }

                    view.updatePosition()
                }
            }
        }
    }

    /**
     * The listener if we want to be notified when we have been displayed
     */
    interface ShowListener {
        /**
         * Called each time the message goes from hidden to shown, after the layout is added and
         * the receiver is registered.
         */
        fun onShow(view: MessageView)
    }

    /**
     * A [Builder] is used to build a new [MessageView].
     */
    class Builder(activity: Activity) {

        // The top level view that we are attached to
        val ownerView: View = activity.window.decorView

        // The listener that will be notified once we have been displayed
        var listener: ShowListener? = null

        // When set to true, the message will automatically dismiss after the duration expires
        val autoDismiss: Boolean = true

        // The title of the message
        var title: String? = null

        // The duration in milliseconds
        var duration = 5000

        // The body of the message
        var body: String? = null

        // The url of the thumbnail asset to download
        var imageUrl: String? = null

        // The ClickListener to attach to the associated action button(see R.layout.st_view_message)
        var clickListener: View.OnClickListener? = null

    }

    var isReceiverRegistered = false

    companion object {
        private const val MSG_DISMISS = 3
        private const val MSG_UPDATE_POSITION = 2
        private const val MSG_ADD_TO_PARENT = 4
    }
}
