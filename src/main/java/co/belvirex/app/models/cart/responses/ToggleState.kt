package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.SerializedName

/** Default state of the order-protection toggle given by the protection provider. */
enum class ToggleState {
    @SerializedName("checked")
    CHECKED,

    @SerializedName("unchecked")
    UNCHECKED
}
