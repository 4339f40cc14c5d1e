package co.belvirex.commondomain.themes

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import co.belvirex.multiplatform.models.appconfig.Image
import java.net.URL
import kotlin.concurrent.thread

/** Loads a theme icon: a web image is downloaded, otherwise (or when that fails) the app's own drawable is used. */
object IconProcessor {
    fun processIcon(
        storedIcon: Image?,
        defaultIcon: Int,
        iconLoadedAction: (Bitmap) -> Unit,
        iconFailedAction: (Int, Any?) -> Unit,
    ) {
        val url = storedIcon?.url?.takeIf { storedIcon.type == Image.ImageType.WEB }
            ?: return iconFailedAction(defaultIcon, null)
        val main = Handler(Looper.getMainLooper())
        thread {
            val result = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream)!! }
            main.post {
                result.fold(iconLoadedAction) { iconFailedAction(defaultIcon, it) }
            }
        }
    }
}
