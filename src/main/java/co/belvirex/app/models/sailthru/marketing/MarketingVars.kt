/*
 * Carries the user profile variables nested under vars in both the create-user and opt-out
 * requests, and Gson writes each property under its Schema key.
 */
package co.belvirex.app.models.sailthru.marketing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only customerEmail, firstName and lastName are required. Nullable properties default to null,
 * and Gson leaves null values out unless it is configured to serialize nulls.
 */
data class MarketingVars(
    @Expose
    @SerializedName(Schema.COUNTRY)
    val country: String? = null,
    @Expose
    @SerializedName(Schema.CUSTOMER_EMAIL)
    val customerEmail: String,
    @Expose
    @SerializedName(Schema.FIRST_NAME)
    val firstName: String,
    @Expose
    @SerializedName(Schema.LAST_NAME)
    val lastName: String,

    @Expose
    @SerializedName(Schema.LOCALE)
    val locale: String? = null,
    @Expose
    @SerializedName(Schema.SOURCE)
    val source: String = "Android_app_register",

    @Expose
    @SerializedName(Schema.TYPE)
    val type: String? = null,
    @Expose
    @SerializedName(Schema.BEAUTY)
    val beauty: Boolean? = null,
    @Expose
    @SerializedName(Schema.CURVE)
    val curve: Boolean? = null,
    @Expose
    @SerializedName(Schema.KIDS)
    val kids: Boolean? = null,
    @Expose
    @SerializedName(Schema.MENS)
    val mens: Boolean? = null,
    @Expose
    @SerializedName(Schema.WOMENS)
    val womens: Boolean? = null,
    @Expose
    @SerializedName(Schema.PHONE_NUMBER)
    val phoneNumber: String? = null
) {
    /**
     * SOURCE repeats the literal default of source above, which does not refer to it, so editing
     * one leaves the other unchanged.
     */
    object Defaults {
        const val SOURCE = "Android_app_register"
        const val ACCOUNT = "account"
    }

    object Schema {
        const val COUNTRY = "country"
        const val CUSTOMER_EMAIL = "customer_email"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val LOCALE = "locale"
        const val SOURCE = "source"
        const val TYPE = "type"

        /**
         * These keys pair with nullable Boolean flags, so a category can stay unset (null) instead
         * of being sent as false.
         */
        const val BEAUTY = "beauty"
        const val CURVE = "curve"
        const val KIDS = "kids"
        const val MENS = "mens"
        const val WOMENS = "womens"
        const val PHONE_NUMBER = "phone_number"
    }
}
