/*
 * Reads countdown dates for product pages from the settings. The first COUNTDOWN_TIMER block
 * across all PDP block groups is used. Its metadata gives the namespace and key of a metafield,
 * whose value on the product is parsed as a date. A product has a valid date only when that date
 * lies after now.
 */
package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.asDate
import com.shopify.buy3.Storefront
import java.util.Date

/**
 * A PDP countdown timer block names (in its metadata "namespace"/"key") the product metafield that holds the
 * product's launch date; products whose date is still ahead count as coming soon.
 */
class PDPCountdownTimerHelper(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : PDPCountdownTimerHelperInterface {

    /**
     * Recomputed from the configuration on each access, so every call sees the current settings.
     */
    private val countdownTimerBlock: RawPDPBlock?
        get() = belvirexConfiguration.settings?.pdpBlocks?.flatMap { it.blocks }
            ?.firstOrNull { it.type == RawPDPBlockType.COUNTDOWN_TIMER }

    override fun hasCountdownTimerBlock(): Boolean = countdownTimerBlock != null

    override fun getCountdownTimerMetafield(): Metafield.PDPCountdownTimerMetafield? =
        countdownTimerBlock?.let { block ->
            safeLet(block.getFromMetadata(NAMESPACE), block.getFromMetadata(KEY)) { namespace, key ->
                Metafield.PDPCountdownTimerMetafield(namespace, key)
            }
        }

    override fun getDateFromCountdownTimerMetafield(product: Storefront.Product): Date? =
        getCountdownTimerMetafield()?.let { product.getAliasedMetafield(it.alias)?.value?.asDate() }

    override fun hasValidFutureMetafieldDate(product: Storefront.Product): Boolean =
        getDateFromCountdownTimerMetafield(product)?.after(Date()).orFalse()

    private companion object {
        const val NAMESPACE = "namespace"
        const val KEY = "key"
    }
}
