package co.belvirex.app.loyalty.utils.pokos

import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commondomain.models.Loyalty

/**
 * Data for displaying the loyalty balance.
 *
 * @property loyalty: [Loyalty] for shopper logged in.
 * @property bannerUrl the banner url to display on the view.
 * @property headerText the header text to display on the view.
 * @property pointTierNaming The tier type.
 * @property isTierPointsSliderVisible visibility for the slider.
 * @property isTierPointsSliderTextVisible visibility for the slider text.
 */
data class LoyaltyBalanceData(
    val loyalty: Loyalty,
    val bannerUrl: String?,
    val headerText: String?,
    val pointTierNaming: PointTierType?,
    val isTierPointsSliderVisible: Boolean,
    val isTierPointsSliderTextVisible: Boolean
)
