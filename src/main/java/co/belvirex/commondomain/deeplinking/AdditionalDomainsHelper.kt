package co.belvirex.commondomain.deeplinking

import android.net.Uri
import co.belvirex.commondomain.sealeds.AdditionalDomain

/** Recognises product and collection pages of the store's own domains, which the app can show natively. */
class AdditionalDomainsHelper {

    fun handleAdditionalDomains(url: String, additionalDomains: List<String>, storeDomain: String): AdditionalDomain? {
        val uri = Uri.parse(url)
        val host = uri.host?.removePrefix("www.") ?: return null
        if ((additionalDomains + storeDomain).none { it.isNotBlank() && it.removePrefix("www.") == host }) return null
        val segments = uri.pathSegments
        val products = segments.indexOf("products")
        val collections = segments.indexOf("collections")
        return when {
            // A trailing products with nothing after it fails the lastIndex check and falls
            // through to collections.
            products >= 0 && products < segments.lastIndex -> AdditionalDomain.Product(segments[products + 1])
            collections >= 0 && collections < segments.lastIndex -> AdditionalDomain.Collection(segments[collections + 1])
            else -> null
        }
    }
}
