/*
 * Web view query parameters held in one map, which asMap returns unchanged.
 */
package co.belvirex.commondomain.pokos

data class WebViewQueryParams(
    val params: Map<String, String> = emptyMap()
) {
    fun asMap(): Map<String, String> = params
}
