/*
 * Pairs a page id and source URL with the page's WebBridgePageType.
 */
package co.belvirex.commonui.pokos.webbridgepages

import co.belvirex.commondomain.enums.webbridgepages.WebBridgePageType

data class WebBridgePageBlock(
    val pageId: String,
    val sourceUrl: String,
    val webBridgePageType: WebBridgePageType
)
