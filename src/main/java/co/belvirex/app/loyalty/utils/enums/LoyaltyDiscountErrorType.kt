/*
 * Turns the failures from a discount-code attempt and a gift-card attempt into one reward error,
 * each carrying a string resource for its message. narrowDownErrors maps each throwable's checkout
 * error code through fromCheckoutErrorCode, then tests the resulting pair against checks in a
 * fixed priority order. shouldDeleteReward then reports whether the chosen type is in
 * deleteRewardErrorTypes.
 */
package co.belvirex.app.loyalty.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.pokos.UserException

/**
 * errorMessageRes is an Android string resource id, marked with StringRes so lint checks its use.
 */
enum class LoyaltyDiscountErrorType(
    @StringRes val errorMessageRes: Int
) {
    REWARD_CODE_INVALID(R.string.error_reward_code_invalid),
    BALANCE_DEPLETED(R.string.error_gift_card_depleted),
    REWARD_EXPIRED(R.string.error_reward_expired),
    REWARD_ALREADY_REDEEMED(R.string.error_reward_once_per_customer),
    UNABLE_TO_APPLY(R.string.error_unable_to_apply_reward),
    GIFT_CARD_UNUSABLE(R.string.error_gift_card_unusable),
    REWARD_DISABLED(R.string.error_reward_disabled);

    companion object {
        /**
         * Holds every type except GIFT_CARD_UNUSABLE and REWARD_DISABLED; only these five make
         * shouldDeleteReward return true.
         */
        private val deleteRewardErrorTypes = listOf(
            REWARD_CODE_INVALID,
            BALANCE_DEPLETED,
            REWARD_EXPIRED,
            REWARD_ALREADY_REDEEMED,
            UNABLE_TO_APPLY
        )

        /**
         * A throwable that is not a UserException, or whose code is null or unknown, contributes
         * null. The order of the when sets priority: REWARD_CODE_INVALID needs both sides to
         * agree, while every later check needs only one side. Example: discount fails with
         * DISCOUNT_NOT_FOUND and gift card with GIFT_CARD_EXPIRED; the first check fails because
         * the sides differ, BALANCE_DEPLETED does not match, so REWARD_EXPIRED is returned. If
         * both sides are null, the result is null.
         */
        fun narrowDownErrors(discountCodeException: Throwable, giftCardErrorException: Throwable): LoyaltyDiscountErrorType? {
            val discountCodeCheckoutErrorCode = (discountCodeException as? UserException)?.checkoutErrorCode
            val giftCardCheckoutErrorCode = (giftCardErrorException as? UserException)?.checkoutErrorCode
            val discountCodeErrorType = discountCodeCheckoutErrorCode?.let { fromCheckoutErrorCode(it) }
            val giftCardErrorType = giftCardCheckoutErrorCode?.let { fromCheckoutErrorCode(it) }

            return when {
                isRewardCodeInvalid(discountCodeErrorType, giftCardErrorType) -> REWARD_CODE_INVALID
                isBalanceDepleted(discountCodeErrorType, giftCardErrorType) -> BALANCE_DEPLETED
                isRewardExpired(discountCodeErrorType, giftCardErrorType) -> REWARD_EXPIRED
                isRewardAlreadyRedeemed(discountCodeErrorType, giftCardErrorType) -> REWARD_ALREADY_REDEEMED
                isUnableToApply(discountCodeErrorType, giftCardErrorType) -> UNABLE_TO_APPLY
                isGiftCardUnusable(discountCodeErrorType, giftCardErrorType) -> GIFT_CARD_UNUSABLE
                isRewardDisabled(discountCodeErrorType, giftCardErrorType) -> REWARD_DISABLED
                else -> null
            }
        }

        fun shouldDeleteReward(errorType: LoyaltyDiscountErrorType): Boolean {
            return deleteRewardErrorTypes.contains(errorType)
        }

        /**
         * Matching is exact and case-sensitive. Several codes share a type: GIFT_CARD_NOT_FOUND,
         * GIFT_CARD_CODE_INVALID and DISCOUNT_NOT_FOUND all give REWARD_CODE_INVALID.
         */
        private fun fromCheckoutErrorCode(checkoutErrorCode: String): LoyaltyDiscountErrorType? {
            return when (checkoutErrorCode) {
                // Gift cards
                "GIFT_CARD_UNUSABLE" -> GIFT_CARD_UNUSABLE
                "GIFT_CARD_DISABLED" -> REWARD_DISABLED
                "GIFT_CARD_EXPIRED" -> REWARD_EXPIRED
                "GIFT_CARD_NOT_FOUND" -> REWARD_CODE_INVALID
                "GIFT_CARD_CODE_INVALID" -> REWARD_CODE_INVALID
                "GIFT_CARD_DEPLETED" -> BALANCE_DEPLETED

                // Discount codes
                "DISCOUNT_NOT_FOUND" -> REWARD_CODE_INVALID
                "DISCOUNT_DISABLED" -> REWARD_DISABLED
                "DISCOUNT_EXPIRED" -> REWARD_EXPIRED
                "CUSTOMER_ALREADY_USED_ONCE_PER_CUSTOMER_DISCOUNT_NOTICE" -> REWARD_ALREADY_REDEEMED
                "UNABLE_TO_APPLY" -> UNABLE_TO_APPLY

                else -> null
            }
        }

        /**
         * Uses all rather than any, so a null or different type on either side makes this false.
         */
        private fun isRewardCodeInvalid(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.all { it == REWARD_CODE_INVALID }
        }

        private fun isBalanceDepleted(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            // One matching side is enough, here and in each check below.
            return errorTypes.any { it == BALANCE_DEPLETED }
        }

        private fun isRewardExpired(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == REWARD_EXPIRED }
        }

        private fun isRewardAlreadyRedeemed(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == REWARD_ALREADY_REDEEMED }
        }

        private fun isUnableToApply(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == UNABLE_TO_APPLY }
        }

        private fun isGiftCardUnusable(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == GIFT_CARD_UNUSABLE }
        }

        private fun isRewardDisabled(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == REWARD_DISABLED }
        }
    }
}
