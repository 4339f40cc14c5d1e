/*
 * Lists the two kinds of web bridge page the app can show.
 */
package co.belvirex.commondomain.enums.webbridgepages

enum class WebBridgePageType {
    HYBRID_PAGE,
    PHOENIX_PAGE,
    ;
}
