/*
 * Reads the JSON loyalty object as a LoyaltySmile and hands it to base-class callers as the shared
 * Loyalty type.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.loyalty.models.loyalty.smile.LoyaltySmile
import co.belvirex.commondomain.models.Loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerResponseResultSmile(

    @SerializedName("loyalty")
    @Expose
    val loyaltySmile: LoyaltySmile?
) : BaseCustomerResponseResult() {
    /**
     * A null field casts to null.
     */
    override fun getLoyalty(): Loyalty? = loyaltySmile as Loyalty?
}
