package co.belvirex.app.cart.utils.usecases

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

/** Whether the cart offers discount codes and gift cards, as the theme options say. */
class ShowDiscountAndGiftCardsUseCase(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) {
    fun areDiscountsEnabled(): Boolean = belvirexConfiguration.themeOptions?.areDiscountsEnabled() ?: true

    fun areGiftCardsEnabled(): Boolean = belvirexConfiguration.themeOptions?.giftCardsEnabled ?: true
}
