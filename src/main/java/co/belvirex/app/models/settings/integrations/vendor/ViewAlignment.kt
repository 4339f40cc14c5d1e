/*
 * Horizontal alignment from the settings, read from "left", "center" or "right".
 */
package co.belvirex.app.models.settings.integrations.vendor

import com.google.gson.annotations.SerializedName

enum class ViewAlignment {
    @SerializedName("left") LEFT,
    @SerializedName("center") CENTER,
    @SerializedName("right") RIGHT
}
