/*
 * Promo engine providers the settings can name.
 */
package co.belvirex.app.models.settings.integrations.promoengine

import com.google.gson.annotations.SerializedName

/**
 * The string "belvirex" maps to BELVIREX.
 */
enum class PromoEngineProvider {
    @SerializedName("belvirex") BELVIREX
}
