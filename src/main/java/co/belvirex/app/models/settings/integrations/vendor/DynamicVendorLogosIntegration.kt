/*
 * Holds settings for a vendor-logo integration, read from JSON through Gson: a brand location,
 * plus an alignment and a URL template for each of two views. Every field is nullable.
 */
package co.belvirex.app.models.settings.integrations.vendor

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property names differ from the JSON keys, so incoming settings must match the
 * SerializedName strings, not the property names.
 */
data class DynamicVendorLogosIntegration (
    @SerializedName("brand-location")
    @Expose
    val brandLocation: String? = null,

    @SerializedName("plp-alignment")
    @Expose
    val collectionAlignment: ViewAlignment? = null,

    @SerializedName("pdp-alignment")
    @Expose
    val pdpAlignment: ViewAlignment? = null,

    @SerializedName("plp-base-url")
    @Expose
    val collectionUrlTemplate: String? = null,

    @SerializedName("pdp-base-url")
    @Expose
    val pdpUrlTemplate: String? = null,
    ) : Integration()
