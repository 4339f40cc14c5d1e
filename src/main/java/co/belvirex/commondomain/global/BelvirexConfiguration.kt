/*
 * Holds app-wide configuration in one mutable singleton. Callers assign app and shop, and
 * settings, themeOptions and the boolean options are derived from app on every read. multiBlocks
 * appends multi-blocks built from the theme options' URL takeovers to those in settings, and
 * getMultiBlockBlocks looks names up in that combined list. Until app is set, the derived values
 * are null, empty or their orFalse/orTrue fallbacks.
 */
package co.belvirex.commondomain.global

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commondomain.themeoptions.ThemeOptions
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import javax.inject.Singleton

@Singleton
object BelvirexConfiguration : BelvirexConfigurationInterface {

    override var app: App? = null
    override val settings: Settings?
        get() = app?.settings
    override val themeOptions: ThemeOptions?
        get() = settings?.themeOptions

    /**
     * Rebuilt on each access, so takeover entries follow settings entries. When two entries share
     * a name, lookups by name find the settings one first.
     */
    override val multiBlocks: List<MultiBlock>
        get() {
            val multiBlocks = settings?.multiBlocks ?: listOf()
            return multiBlocks + multipageUrlTakeoverBlocks()
        }

    /**
     * Falls back to the first multi-block's blocks when no name matches or the match has null
     * blocks. The result is null only if that fallback also gives null.
     */
    override fun getMultiBlockBlocks(multiBlockName: String): List<SettingsBlock>? = multiBlocks.firstOrNull { it.name == multiBlockName }?.blocks ?: multiBlocks.firstOrNull()?.blocks

    override var shop: BelvirexShop? = null

    @Deprecated(
        message = "This theme option is deprecated. Use PromoEngineRepository or integrations instead.",
        replaceWith = ReplaceWith(
            "PromoEngineRepository.isEnabled",
            "co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository"
        )
    )
    override val isPromoBannerEnabled: Boolean
        get() = themeOptions?.isPromoBannerEnabled.orFalse()

    override val isVendorEnabled: Boolean
        get() = themeOptions?.isVendorEnabled.orFalse()

    override val isAccountCreationEnabled: Boolean
        get() = themeOptions?.enableAccountCreation.orTrue()

    /**
     * Quick add needs the theme option on and no custom variant selector. A missing selector
     * setting counts as absent.
     */
    override val isQuickAddEnabled: Boolean
        get() = themeOptions?.isQuickAddProductEnabled.orFalse() && settings?.settingConfig?.hasCustomVariantSelector.orFalse().not()

    override var processedMultiBlocks: HashMap<String, List<SettingsBlock>> = hashMapOf()

    // Turns each URL takeover from the theme options into a multi-block holding a single webview block
    private fun multipageUrlTakeoverBlocks() = themeOptions?.multipageUrlTakeover?.map {
        // A takeover without a URL still yields a named multi-block, but with an empty block list.
        MultiBlock(
            name = it.name.orEmpty(),
            blocks = it.url?.let { url ->
                listOf(
                    SettingsBlock(type = DashboardBlockType.WEBVIEW).apply {
                        webviewUrl = url
                    }
                )
            } ?: listOf(),
            icon = it.icon
        )
    } ?: listOf()
}
