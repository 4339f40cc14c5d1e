/*
 * Two promotion kinds: a percentage off or an amount off.
 */
package co.belvirex.commondomain.settings.promobanner

enum class PromoType {
    PERCENTAGE_OFF,
    AMOUNT_OFF
}
