/*
 * Reads the JSON loyalty object as a LoyaltyLion and hands it to base-class callers as the shared
 * Loyalty type.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLion
import co.belvirex.commondomain.models.Loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerResponseResultLoyaltyLion(

    @SerializedName("loyalty")
    @Expose
    val loyaltyLion: LoyaltyLion?
) : BaseCustomerResponseResult() {
    /**
     * A null field casts to null.
     */
    override fun getLoyalty(): Loyalty? = loyaltyLion as Loyalty?
}
