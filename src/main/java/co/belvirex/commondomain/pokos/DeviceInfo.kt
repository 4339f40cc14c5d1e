package co.belvirex.commondomain.pokos

/** The device as the platform knows it after start-up: its Parse installation id and push token. */
data class DeviceInfo(
    val deviceId: String? = null,
    val pushToken: String? = null,
)
