package co.belvirex.datamodel

import co.belvirex.datamodel.helpers.RawIdHelper

import com.google.gson.JsonObject
import com.shopify.buy3.Storefront

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RawIdHelperTest {

    @Test
    fun globalIdsTurnIntoRawIdsAndBack() {
        val product = Storefront.Product(JsonObject().apply { addProperty("id", "gid://shopify/Product/42") })
        assertEquals("42", RawIdHelper.rawId(product))
        assertEquals("gid://shopify/ProductVariant/7", RawIdHelper.toVariantId(7L))
        // Round trip: 9 becomes a collection global id, then goes back to the string "9".
        assertEquals("9", RawIdHelper.toRawCollectionId(RawIdHelper.toCollectionId(9L)))
    }

    @Test
    fun base64GlobalIdsAreDecodedFirst() {
        // "gid://shopify/Collection/123" in base64
        assertEquals("123", RawIdHelper.toRawCollectionId("Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEyMw=="))
    }

    @Test
    fun checkoutAndCartIdsLoseTheirPrefixAndKey() {
        assertEquals("abc", RawIdHelper.toRawCheckoutOrCartId("gid://shopify/Checkout/abc?key=secret"))
        assertEquals("c1", RawIdHelper.toRawCheckoutOrCartId("gid://shopify/Cart/c1"))
    }
}
