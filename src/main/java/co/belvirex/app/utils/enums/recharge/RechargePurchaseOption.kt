/*
 * Whether a product sells by subscription only, or also one-time.
 */
package co.belvirex.app.utils.enums.recharge

enum class RechargePurchaseOption {
    SUBSCRIPTION_ONLY,
    SUBSCRIPTION_AND_ONE_TIME
}
