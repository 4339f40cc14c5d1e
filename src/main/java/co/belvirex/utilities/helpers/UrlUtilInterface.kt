/*
 * One method, isValidUrl, tests a nullable string and returns a Boolean.
 */
package co.belvirex.utilities.helpers

interface UrlUtilInterface {
    fun isValidUrl(url: String?): Boolean
}
