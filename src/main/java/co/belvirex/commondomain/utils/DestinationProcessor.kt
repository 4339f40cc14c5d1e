package co.belvirex.commondomain.utils

import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.multiplatform.models.appconfig.Destination
import io.ktor.http.Url

class DestinationProcessor(val destination: Destination) {

    private val url by lazy {
        Url(destination.url.orEmpty())
    }

    /**
     * Returns the value of the query parameter with the given name.
     */
    fun getQueryParameter(parameter: String): String? {
        return url.parameters[parameter]
    }

    /**
     * Returns the value of the query parameter with the given name, or the last path segment if the parameter is not found.
     */
    fun getQueryParameterOrLastPathSegment(parameter: String): String? {
        // Falls back to the last segment only when there is more than one path segment; otherwise
        // null.
        return getQueryParameter(parameter) ?: if (url.pathSegments.size > 1) {
            url.pathSegments.lastOrNull()
        } else {
            null
        }
    }

    /**
     * Returns the last path segment without query params.
     */
    fun getLastPathSegment(): String? {
        return url.pathSegments.lastOrNull()
    }

    /**
     * Returns the DestinationPage that matches the URL path, or null if no matching page is found.
     */
    fun getPage(): DestinationPage? {
        // Only internal destinations map to pages.
        if (destination.type != Destination.Type.INTERNAL) {
            return null
        }

        for (page in DestinationPage.entries) {
            val pathName = page.pathName
            // Dropping empty segments stops a leading or doubled slash from hiding the first real
            // segment, the only one compared with page names.
            val urlPath = url.pathSegments.filter { it.isNotEmpty() } // Remove empty strings

            if (pathName == urlPath.getOrNull(0)) {
                return page
            }
        }

        return null
    }

    fun toRoute(): String? {
        return when (destination.type) {
            Destination.Type.INTERNAL -> NavRoutes.fromString(destination.url)
            // A web destination with no URL yields no route.
            Destination.Type.WEB -> destination.url?.let(NavRoutes::webViewWithUrl)
            else -> null
        }
    }

    companion object {
        fun internal(route: String): Destination {
            return Destination(type = Destination.Type.INTERNAL, url = route)
        }
    }
}
