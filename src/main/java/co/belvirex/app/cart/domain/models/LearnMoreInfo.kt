/*
 * Holds two image URLs, an icon and a hero banner.
 */
package co.belvirex.app.cart.domain.models

data class LearnMoreInfo(
    val iconUrl : String,
    val heroBannerUrl : String
)
