/*
 * Declares what a product page's countdown timer relies on: whether its block exists, the
 * metafield that describes it, the date that metafield gives a product, and whether that date is
 * still ahead.
 */
package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront
import java.util.Date

interface PDPCountdownTimerHelperInterface {
    fun hasCountdownTimerBlock(): Boolean

    fun getCountdownTimerMetafield(): Metafield.PDPCountdownTimerMetafield?

    fun getDateFromCountdownTimerMetafield(product: Storefront.Product): Date?

    fun hasValidFutureMetafieldDate(product: Storefront.Product): Boolean
}
