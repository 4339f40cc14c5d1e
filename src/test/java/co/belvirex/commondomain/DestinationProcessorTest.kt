/*
 * Checks how DestinationProcessor turns a Destination into a page, a route string or parts of its
 * path and query. Internal paths map to pages and routes, web links route through a url parameter,
 * and an internal path it does not recognise gives no route.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.multiplatform.models.appconfig.Destination

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DestinationProcessorTest {

    @Test
    fun internalDestinationsGiveTheirPageAndRoute() {
        val product = DestinationProcessor(Destination(Destination.Type.INTERNAL, "/product/5"))
        assertEquals(DestinationPage.PRODUCT, product.getPage())
        // "/product/5" has no query string, so asking for "id" falls back to the last path
        // segment, "5".
        assertEquals("5", product.getQueryParameterOrLastPathSegment("id"))
        assertEquals("products?id=5", DestinationProcessor(DestinationProcessor.internal("/products?id=5")).toRoute())
        // The internal destination has no leading slash and names "wishlist", yet it still routes
        // to "wishlists".
        assertEquals("wishlists", DestinationProcessor(DestinationProcessor.internal("wishlist")).toRoute())
    }

    @Test
    fun webAndUnknownDestinations() {
        val web = DestinationProcessor(Destination(Destination.Type.WEB, "https://shop.test/a/b"))
        assertNull(web.getPage())
        assertEquals("web?url=https://shop.test/a/b", web.toRoute())
        assertEquals("b", web.getLastPathSegment())
        assertNull(DestinationProcessor(DestinationProcessor.internal("nowhere")).toRoute())
    }
}
