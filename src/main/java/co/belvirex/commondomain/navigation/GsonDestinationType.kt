/*
 * Kind of navigation destination: internal to the app, or web.
 */
package co.belvirex.commondomain.navigation

enum class GsonDestinationType {
    INTERNAL,
    WEB
}
