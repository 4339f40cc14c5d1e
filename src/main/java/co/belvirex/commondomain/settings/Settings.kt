/*
 * Holds the whole settings document as Gson reads it from JSON, with each @SerializedName key
 * feeding one field, some under another Kotlin name, such as navigation into navigationItems. Five
 * lists default to empty and every other field defaults to null. The multiBlocks getter is the
 * read path for block sections, preferring multiBlockSections over the flat blocks list.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.themeoptions.ThemeOptions

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Settings constructor(
    @Expose
    @SerializedName("objectId")
    val objectId: String? = null,

    @Expose
    @SerializedName("createdAt")
    val createdAt: String? = null,

    @Expose
    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @Expose
    @SerializedName("multiBlockSections")
    var multiBlockSections: List<MultiBlock> = emptyList(),

    @Expose
    @SerializedName("pdpBlocks")
    val pdpBlocks: List<MultiPDPBlock> = emptyList(),

    @Expose
    @SerializedName("blocks")
    val blocks: List<SettingsBlock>? = null,

    @Expose
    @SerializedName("menu")
    val menu: List<SettingsMenu>? = null,

    @Expose
    @SerializedName("settings")
    val settings: InnerSettings? = null,

    @Expose
    @SerializedName("themeOptions")
    val themeOptions: ThemeOptions? = null,

    @Expose
    @SerializedName("navigation")
    val navigationItems: List<NavigationItem>? = null,

    @Expose
    @SerializedName("integrations")
    val integrationsJsons: List<JsonObject> = emptyList(),

    @Expose
    @SerializedName("filters")
    val filterCategories: List<FilterCategory> = emptyList(),

    @Expose
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethod> = emptyList(),

    @Expose
    @SerializedName("config")
    val settingConfig: SettingConfig? = null,

    @Expose
    @SerializedName("installmentPayment")
    val installmentPayment: InstallmentPayment? = null
) {
    // Falls back to a single untitled section built from the plain blocks
    val multiBlocks: List<MultiBlock>
        get() = multiBlockSections.ifEmpty {
            // The list is rebuilt on every read. With multiBlockSections empty and blocks null,
            // this yields one section with no blocks, so multiBlocks is never empty.
            listOf(MultiBlock("", blocks ?: listOf()))
        }
}
