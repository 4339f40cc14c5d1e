/*
 * Holds a single map zoom level shared by the store locator.
 */
package co.belvirex.app.storeLocator.utils.constants

internal object MapsConstants {
    const val ZOOM_SCALE = 12F
}
