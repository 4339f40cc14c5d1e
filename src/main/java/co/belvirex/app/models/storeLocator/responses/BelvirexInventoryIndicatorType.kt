package co.belvirex.app.models.storeLocator.responses

import com.google.gson.annotations.SerializedName

/** How a store tells which store a cart item is picked up from. */
enum class BelvirexInventoryIndicatorType {
    @SerializedName("line_item_property")
    LINE_ITEM_PROPERTY,

    @SerializedName("cart_attribute")
    CART_ATTRIBUTE
}
