/*
 * Gson model of one address form field, with its selectable options.
 */
package co.belvirex.app.address.utils.pokos

import co.belvirex.app.address.utils.enums.ShippingFieldType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys keep the defaults: a null type and label, and empty options.
 */
data class AddressField(

    @SerializedName("type")
    @Expose
    var type: ShippingFieldType? = null,

    @SerializedName("label")
    @Expose
    var label: String? = null,

    @SerializedName("options")
    @Expose
    var options: List<AddressFieldOption> = emptyList(),
)
