package co.belvirex.commondomain.pokos.customblock

/**
 * Data transfer object for the device details.
 */
data class CustomBlockVariableDevice(
    val id: String? = null,
    val locale: String? = null,
    val windowHeight: Int? = null
) {
    companion object {
        /**
         * Compile-time constant, so callers inline the literal and must be recompiled if it
         * changes.
         */
        const val DEVICE_KEY = "device"
    }
}
