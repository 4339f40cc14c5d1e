package co.belvirex.app.address.utils.enums

import com.google.gson.annotations.SerializedName

/** The fields of a country's address form, as the settings name them. */
enum class ShippingFieldType {
    @SerializedName("firstName") FIRST_NAME,
    @SerializedName("lastName") LAST_NAME,
    @SerializedName("company") COMPANY,
    @SerializedName("address1") FIRST_ADDRESS,
    @SerializedName("address2") SECOND_ADDRESS,
    @SerializedName("city") CITY,
    @SerializedName("country") COUNTRY,
    @SerializedName("province") PROVINCE,
    @SerializedName("zip") ZIP,
    @SerializedName("phone") PHONE,
}
