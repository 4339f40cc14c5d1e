/*
 * Draws a filled dot inside a thicker ring, both sized from the view's smaller side and coloured
 * from the theme by setTheme. startAnimation runs endless reversing scale animations between full
 * and 80 percent size on both axes, so the marker pulses around its pivot.
 */
package co.belvirex.app.utils.customviews

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface

/** A round marker of a product tagged on a UGC image, pulsing to draw the eye. */
class ProductMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /**
     * The dot takes the modal background colour and the ring takes the primary icon colour.
     * Redrawing applies them at once.
     */
    fun setTheme(themeV2Colors: ThemeV2ColorsInterface) {
        fill.color = themeV2Colors.modalBackgroundColor(context)
        ring.color = themeV2Colors.iconsPrimaryColor(context)
        invalidate()
    }

    /** Pulses the marker (scale up and back, repeated). */
    fun startAnimation() {
        // Each axis animates from 1 to 0.8 over 800 ms and back, forever.
        ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.8f).apply { repeatMode = ValueAnimator.REVERSE; repeatCount = ValueAnimator.INFINITE; duration = 800 }.start()
        ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.8f).apply { repeatMode = ValueAnimator.REVERSE; repeatCount = ValueAnimator.INFINITE; duration = 800 }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // For a 40 by 60 px view, r is 20, the stroke is 4 and the dot's radius is 10. The ring's
        // radius is 16, and since the stroke is centred on it, the ring's outer edge sits at 18,
        // inside the 20 px half-width.
        val r = minOf(width, height) / 2f
        ring.strokeWidth = r / 5
        canvas.drawCircle(width / 2f, height / 2f, r / 2, fill)
        canvas.drawCircle(width / 2f, height / 2f, r - ring.strokeWidth, ring)
    }
}
