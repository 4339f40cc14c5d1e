package co.belvirex.multiplatform

import android.os.Build
import java.util.Locale

/**
 * The device the app runs on: its name (sent as the user agent) and the user's language and country.
 */
class Platform(val name: String, val language: String, val country: String)

fun getPlatform(): Platform {
    val locale = Locale.getDefault()
    return Platform("Android ${Build.VERSION.RELEASE}", locale.language, locale.country)
}
