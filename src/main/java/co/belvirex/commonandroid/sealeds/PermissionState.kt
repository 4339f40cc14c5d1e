/*
 * Request states for one permission: Asked keeps the rationale flag from before the request, and
 * Finished adds the grant result and the flag after it.
 */
package co.belvirex.commonandroid.sealeds

sealed class PermissionState {
    data class Asked(val before: Boolean) : PermissionState()
    data class Finished(val granted: Boolean, val before: Boolean, val after: Boolean) : PermissionState() {
        val isPermanentlyDenied: Boolean = !granted && !before && !after
    }
}
