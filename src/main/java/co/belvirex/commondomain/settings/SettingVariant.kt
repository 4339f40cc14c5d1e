/*
 * Gson-mapped variant setting: an on/off flag plus an optional namespace and key.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class SettingVariant (
    @Expose val enabled: Boolean = false,
    @Expose val namespace: String? = null,
    @Expose val key: String? = null
)
