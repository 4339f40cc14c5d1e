/*
 * Pairs a Storefront product with its review data so both can travel together as one Parcelable.
 */
package co.belvirex.app.models.app

import android.os.Parcelable

import co.belvirex.app.models.ProductReview

import com.shopify.buy3.Storefront

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductWithReview(val product: Storefront.Product,
                             val productReview: ProductReview
) : Parcelable
