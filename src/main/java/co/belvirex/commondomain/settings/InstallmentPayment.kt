/*
 * Gson model of an installment payment option with its name and metadata strings.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A plain class, so equality is by reference, not by field values.
 */
class InstallmentPayment(
    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("metadata")
    var metadata: List<String> = emptyList()
)
