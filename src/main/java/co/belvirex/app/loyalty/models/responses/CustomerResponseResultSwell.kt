/*
 * Reads the JSON loyalty object as a LoyaltySwell and hands it to base-class callers as the shared
 * Loyalty type.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.loyalty.models.loyalty.swell.LoyaltySwell
import co.belvirex.commondomain.models.Loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerResponseResultSwell(

    @SerializedName("loyalty")
    @Expose
    val loyaltySwell: LoyaltySwell?
) : BaseCustomerResponseResult() {
    /**
     * A null field casts to null.
     */
    override fun getLoyalty(): Loyalty? = loyaltySwell as Loyalty?
}
