package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableDevice

/** The "device" variable of custom blocks: the device id, its locale and the height the block's window has. */
class DeviceStateFlow(
    private val getDeviceUseCase: GetDeviceUseCase = GetDeviceUseCase()
) : VariableStateFlow<CustomBlockVariableDevice>(CustomBlockVariableDevice.DEVICE_KEY) {

    var height: Float? = null
        set(value) {
            field = value
            update(getDeviceUseCase(value))
        }

    init {
        update(getDeviceUseCase(height))
    }
}
