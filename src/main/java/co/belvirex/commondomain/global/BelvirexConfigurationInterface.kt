/*
 * Global app configuration. The app document, the shop and processedMultiBlocks can be replaced,
 * while settings, theme options, multi-blocks and the switches are read-only. getMultiBlockBlocks
 * returns a multi-block's blocks by name, or null, and processedMultiBlocks maps names to block
 * lists.
 */
package co.belvirex.commondomain.global

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.themeoptions.ThemeOptions

interface BelvirexConfigurationInterface {
    var app: App?
    val settings: Settings?
    val themeOptions: ThemeOptions?
    val multiBlocks: List<MultiBlock>
    fun getMultiBlockBlocks(multiBlockName: String): List<SettingsBlock>?
    var shop: BelvirexShop?
    val isPromoBannerEnabled: Boolean
    val isVendorEnabled: Boolean
    val isAccountCreationEnabled: Boolean
    val isQuickAddEnabled: Boolean
    var processedMultiBlocks: HashMap<String, List<SettingsBlock>>
}
