/*
 * Exposes a flag named isKirill and two string resource ids, one as a property getter and one
 * through a method.
 */
package co.belvirex.app.utils.repositories.shopifystore

import androidx.annotation.StringRes

interface ShopifyStoreRepositoryInterface {
    val isKirill: Boolean

    @get:StringRes
    val addToCartRes: Int

    @StringRes
    fun getMyCartRes(): Int
}
