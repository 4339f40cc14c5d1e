/*
 * Feature flags read with Gson, each field bound to a JSON key that differs from its property
 * name.
 */
package co.belvirex.commondomain.app

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for absent keys; an explicit JSON null still gives null, so readers must handle the
 * nullable Boolean.
 */
data class Access (
    @SerializedName(value = "useCartAPI")
    val isCartV2APIEnabled: Boolean? = false,

    @SerializedName(value = "useCartAPIPhase1")
    val isCartV2APIPhase1Enabled: Boolean? = false,

    @SerializedName(value = "android_useCartAPIPhase2")
    val isCartV2APIPhase2Enabled: Boolean? = false,

    @SerializedName(value = "apm-bugsnag-enabled")
    val isBugSnagEnabled: Boolean? = true,

    @SerializedName(value = "DEV_Only-BackInStock")
    val isSailthruBackInStockEnabled: Boolean? = false,

    @SerializedName(value = "apm-embrace-enabled")
    val isEmbraceEnabled: Boolean? = false,

    @SerializedName(value = "yotpoAggregatedReviewInfo")
    val isYotpoAggregatedReviewInfoEnabled: Boolean? = false,

    @SerializedName(value = "yotpoNewUGCContentDisplay")
    val isYotpoNewUGCContentDisplayEnabled: Boolean? = false,

    @SerializedName(value = "yotpoNewWriteReviewsUCGContent")
    val isYotpoNewWriteReviewsUCGContentEnabled: Boolean? = false,

    @SerializedName(value = "shopify-native-search-filtering")
    val isShopifyNativeSearchFilteringEnabled: Boolean? = false
)
