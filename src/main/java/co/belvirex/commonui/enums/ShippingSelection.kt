/*
 * Pairs each of the cart's two shipping choices with an icon, a title and a message resource, so a
 * screen can show an option from the constant alone.
 */
package co.belvirex.commonui.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.belvirex.commonui.R

enum class ShippingSelection(
    @DrawableRes val imageResource: Int,
    @StringRes val titleResource: Int,
    @StringRes val messageResource: Int,
) {
    SHIP_TO_ME(
        imageResource = R.drawable.ic_shipping,
        titleResource = R.string.cart_ship_to_me_title,
        messageResource = R.string.cart_ship_to_me_message
    ),
    /**
     * Constants are listed in declaration order, which sets their ordinal values.
     */
    SHIP_TO_STORE(
        imageResource = R.drawable.ic_shop_location,
        titleResource = R.string.cart_ship_to_store_title,
        messageResource = R.string.cart_ship_to_store_message
    );
}
