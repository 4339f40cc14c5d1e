/*
 * Gson model of one selectable option; the JSON key "value" fills code, which is kept beside
 * label.
 */
package co.belvirex.app.address.utils.pokos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddressFieldOption(

    @SerializedName("label")
    @Expose
    var label: String? = null,

    @SerializedName("value")
    @Expose
    var code: String? = null,
)
