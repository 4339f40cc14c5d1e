/*
 * Four action kinds: web page, product, collection and navigate.
 */
package co.belvirex.commondomain.settings.enums

enum class ActionEnum {
    WEB_PAGE,
    PRODUCT,
    COLLECTION,
    NAVIGATE
}
