/*
 * Builds app navigation routes and Ktor URLs with added query parameters.
 */
package co.belvirex.utilities.extensions.kotlin.strings

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.util.StringValues

/**
 * Null receiver gives "", not the bare base URL.
 */
fun String?.createRoute() = this?.let { "$ANDROID_APP_BASE_NAVIGATION_URL${this}" } ?: ""

private const val ANDROID_APP_BASE_NAVIGATION_URL = "android-app://androidx.navigation/"

fun String.appendParams(queryParams: Map<String, String>): Url {
    return URLBuilder(this).apply {
        val params = StringValues.build {
            queryParams.map { (paramName, paramValue) ->
                set(paramName, paramValue)
            }
        }
        // Appended, so parameters already in the URL stay, even under the same name.
        parameters.appendAll(params)
    }.build()
}
