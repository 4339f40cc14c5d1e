package co.belvirex.app.utils.extensions

import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.RequestManager

/** Product and block images are shown whole inside their frame. */
fun ImageView.setImageScale() {
    scaleType = ImageView.ScaleType.FIT_CENTER
}

/** Loads the image at [url] into this view through the owner's Glide [glideManager]. */
fun ImageView.setUrlWithOwner(glideManager: RequestManager, url: String?) {
    glideManager.load(url).into(this)
}

/** Product images are 2:3 (width:height): the height follows the laid-out width. */
fun View.applyThemedProductImageAspectRatio() = doOnLayout {
    val height = width * 3 / 2
    if (it.height != height) updateLayoutParams { this.height = height }
}
