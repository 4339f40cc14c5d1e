/*
 * Declares an empty class with no members, holding no state or behaviour.
 */
package co.belvirex.app.dashboard.utils.sealeds

class `DashboardBlock$CollectionsCarouselBlock$$ExternalSyntheticBackport0`
