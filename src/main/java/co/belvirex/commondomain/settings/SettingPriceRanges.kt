/*
 * Gson-mapped switch for price ranges, disabled unless the JSON enables it.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class SettingPriceRanges (
    @Expose val enabled: Boolean = false
)
