/*
 * Turns optional cart page settings into a CartPage of custom blocks for the header, product list
 * and footer sections. Each section's settings list goes through convert, which drops blocks whose
 * version check fails. Every remaining block gets its own flow, built from the shared variables
 * map plus that block's integrations and config. When the settings are null, the result is null.
 */
package co.belvirex.app.cart.modules.cartcustomblocks

import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.commonui.pokos.CartCustomFooter
import co.belvirex.commonui.pokos.CartCustomHeader
import co.belvirex.commonui.pokos.CartCustomProductsList
import co.belvirex.commonui.pokos.CartPage
import co.belvirex.multiplatform.models.pages.cart.CartCustomBlockSettings
import co.belvirex.multiplatform.models.pages.cart.CartPageSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.StateFlow

object CartCustomBlocksMapper {

    /**
     * Created once for the object's lifetime and shared by every conversion.
     */
    private val getVersionSupportUseCase = GetVersionSupportUseCase()

    suspend fun mapBlocksToPage(
        cartPageSettings: CartPageSettings?,
        variables: StateFlow<Map<String, Any?>>,
    ): CartPage? {
        // Reads the header's trailing list, the product list's leading and trailing lists and the
        // footer's leading list; a null list gives an empty section rather than null.
        return cartPageSettings?.let {
            CartPage(
                CartCustomHeader(
                    convert(
                        cartCustomBlockSettings = it.headerCartCustomBlocks.trailingCartCustomBlocks,
                        variables = variables
                    )
                ),
                cartCustomProductsList = CartCustomProductsList(
                    convert(
                        cartCustomBlockSettings = it.productsListCartCustomBlocks.leadingCartCustomBlocks,
                        variables = variables
                    ),
                    convert(
                        cartCustomBlockSettings = it.productsListCartCustomBlocks.trailingCartCustomBlocks,
                        variables = variables
                    )
                ),
                cartCustomFooter = CartCustomFooter(
                    convert(
                        cartCustomBlockSettings = it.footerCartCustomBlocks.leadingCartCustomBlocks,
                        variables = variables
                    )
                )
            )
        }
    }

    // Skips blocks whose version is not supported by the custom block SDK version.
    private suspend fun convert(
        cartCustomBlockSettings: List<CartCustomBlockSettings>?,
        variables: StateFlow<Map<String, Any?>>
    ): List<CartCustomBlock> =
        cartCustomBlockSettings?.mapNotNull {
            // A missing block version is still passed to the check, as "", instead of bypassing
            // it; the minimum comes from FeatureFlagRepository on every block.
            val hasRequiredAndroidSdkVersion = getVersionSupportUseCase(
                featureFlagAndroidSdkVersion = it.version ?: "",
                minimumVersionSupported = FeatureFlagRepository.customBlockSdkVersion()
            )
            if (hasRequiredAndroidSdkVersion) {
                // Each kept block gets a separate flow whose scope wraps the calling coroutine's
                // context, so that flow's work is bound to the job that called mapBlocksToPage.
                CartCustomBlock(
                    blockId = it.id,
                    customBlockId = it.customBlockId,
                    sourceUrl = it.source,
                    multiplier = it.multiplier,
                    combineBlockVariablesIntoNewFlow(
                        blockVariables = variables,
                        availableIntegrations = it.availableIntegrations ?: emptyList(),
                        blockConfig = it.blockConfig,
                        scope = CoroutineScope(currentCoroutineContext())
                    )
                )
            } else {
                // mapNotNull discards this null, and the surviving blocks keep their order from
                // the settings.
                null
            }
        } ?: emptyList()
}
