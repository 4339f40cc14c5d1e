/*
 * Holds an optional type string and toggle state read from JSON; either field is null when not
 * set.
 */
package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentResponsible (
        @SerializedName(Schema.TYPE)
        @Expose
        val type:String? = null,

        @SerializedName(Schema.TOGGLE_STATE)
        @Expose
        val toggleState: ToggleState? = null
)
{
    object Schema {
        const val TYPE = "type"
        const val TOGGLE_STATE = "toggle_state"
    }
}
