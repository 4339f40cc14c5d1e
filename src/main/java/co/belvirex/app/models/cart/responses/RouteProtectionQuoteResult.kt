/*
 * Holds a route protection quote: an optional premium with currency and amount as strings, who is
 * responsible for payment, and an id, all nullable.
 */
package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RouteProtectionQuoteResult (

        @Expose
        val premium: PremiumResult? = null,

        @SerializedName("payment_responsible")
        @Expose
        val paymentResponsible: PaymentResponsible? = null,

        @Expose
        val id: String? = null
)
{
    /**
     * True only when paymentResponsible and its toggleState are both non-null and equal CHECKED; a
     * null at either level gives false.
     */
    fun defaultMerchantPreferenceIsChecked() =
            this.paymentResponsible?.toggleState == ToggleState.CHECKED


    data class PremiumResult(

            @Expose
            val currency: String? = null,

            @Expose
            val amount: String? = null
    )
}
