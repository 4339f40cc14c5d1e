/*
 * Holds a base URL paired with its final path segment.
 */
package co.belvirex.utilities.helpers

data class BaseUrlAndPath(
    val baseUrl: String,
    val lastPathSegment: String
)
