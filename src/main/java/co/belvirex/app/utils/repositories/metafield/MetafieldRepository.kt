/*
 * Works out which metafields the app should request for products, collections, customers and the
 * shop, reading the global BelvirexConfiguration theme options and settings each time a method is
 * called. Each per-owner "global" method builds one list from two kinds of source.
 * Single-metafield getters return null when their configuration is missing, disabled or
 * incomplete. A shared filter selects configured shopify metafields by owner type and context. The
 * only state the object holds is the countdown timer helper, so results always follow the
 * configuration loaded at call time.
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.settings.enums.MetafieldContext
import co.belvirex.commondomain.settings.enums.MetafieldOwner
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

object MetafieldRepository : MetafieldRepositoryInterface {

    /**
     * Built on the first countdown lookup and then reused for the rest of the object's lifetime.
     */
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface by lazy {
        PDPCountdownTimerHelper()
    }

    override fun getGlobalProductMetafields(): List<Metafield> {
        // The list keeps the order of the adds: title, countdown, custom blocks, related products,
        // sister products. A getter that returns null adds nothing, so an unconfigured option
        // leaves no gap or placeholder.
        return buildList {
            getCustomProductTitleMetafield()?.let { add(it) }
            getCountdownTimerMetafield()?.let { add(it) }
            addAll(getCustomBlockProductMetafields())
            getRelatedProductsMetafields()?.let { add(it) }
            addAll(getSisterProductsMetafields())
        }
    }

    override fun getCustomProductTitleMetafield(): Metafield.CustomTitleMetafield? {
        // The arguments go key first and namespace second, while the constructor takes namespace
        // then key, so the lambda swaps them back.
        return safeLet(
            BelvirexConfiguration.themeOptions?.customProductTitle?.metafieldKey,
            BelvirexConfiguration.themeOptions?.customProductTitle?.metafieldNamespace
        ) { key, namespace ->
            Metafield.CustomTitleMetafield(namespace, key)
        }
    }

    override fun getCustomBlockProductMetafields(): List<Metafield> {
        return getSettingConfigMetafields(MetafieldOwner.Product, MetafieldContext.CustomBlock)
    }

    override fun getCustomBlockProductVariantMetafields(): List<Metafield> {
        return getSettingConfigMetafields(MetafieldOwner.ProductVariant, MetafieldContext.CustomBlock)
    }

    override fun getPriceCompareAtMetafield(): Metafield.ContextualMetafield? {
        // Only the first variant metafield tagged MSRPOverstock is used. Any further matches are
        // ignored, and no match gives null.
        return getSettingConfigMetafields(MetafieldOwner.ProductVariant, MetafieldContext.MSRPOverstock).firstOrNull()
    }

    override fun getRelatedProductsMetafields(): Metafield.RelatedProductsMetafield? {
        // Without a related products config the result is null. A config without a searchQuery
        // still gives a metafield, with an empty namespace and an empty key.
        val config = BelvirexConfiguration.themeOptions?.relatedProductsConfig
            ?: return null
        return Metafield.RelatedProductsMetafield(
            namespace = config.searchQuery?.namespace ?: "",
            key = config.searchQuery?.key ?: ""
        )
    }

    override fun getGlobalCollectionMetafields(): List<Metafield> {
        return buildList {
            getImageTagVariantMetafield()?.let { add(it) }
            getLowestCostVariantMetafield()?.let { add(it) }
            addAll(getCustomBlockCollectionMetafields())
        }
    }

    override fun getCustomBlockCollectionMetafields(): List<Metafield> {
        return getSettingConfigMetafields(MetafieldOwner.Collection, MetafieldContext.CustomBlock)
    }

    override fun getImageTagVariantMetafield(): Metafield.ImageTagVariantMetafield? {
        return BelvirexConfiguration.settings?.settingConfig?.shopify?.dynamicProductSettings?.imageTagVariant?.let {
            // enabled is nullable, and only an explicit true counts, so null behaves like false.
            if (it.enabled == true) {
                safeLet(it.namespace, it.key) { namespace, key ->
                    Metafield.ImageTagVariantMetafield(namespace, key)
                }
            } else {
                null
            }
        }
    }

    override fun getLowestCostVariantMetafield(): Metafield? {
        return BelvirexConfiguration.settings?.settingConfig?.shopify?.dynamicProductSettings?.lowestCostVariant?.let {
            // Same rule as the image tag variant: only an explicit true enables it.
            if (it.enabled == true) {
                safeLet(it.namespace, it.key) { namespace, key ->
                    Metafield.LowestCostVariantMetafield(namespace, key)
                }
            } else {
                null
            }
        }
    }
    override fun getGlobalCustomerMetafields(): List<Metafield> {
        return buildList {
            getDataOptOutMetafield()?.let { add(it) }
            addAll(getCustomBlockCustomerMetafields())
        }
    }

    override fun getDataOptOutMetafield(): Metafield.DataOptOutMetafield? {
        // The result comes from the first customer metafield tagged DataOptOut. Its first json
        // schema for that context supplies the first field. If that metafield has no such schema
        // or no fields, the result is null, even when a later tagged metafield would have matched.
        return BelvirexConfiguration.settings?.settingConfig?.shopify?.metafields?.filter {
            it.type == MetafieldOwner.Customer && it.contexts?.contains(MetafieldContext.DataOptOut) == true
        }?.map { metafield ->
            metafield.contextsSchemas?.find {
                it.context == MetafieldContext.DataOptOut && it.type == "json"
            }?.let { schema ->
                schema.fields?.firstOrNull()?.let { field ->
                    Metafield.DataOptOutMetafield(metafield.namespace ?: "", metafield.key ?: "", field)
                }
            }
        }?.firstOrNull()
    }

    override fun getCustomBlockCustomerMetafields(): List<Metafield> {
        return getSettingConfigMetafields(MetafieldOwner.Customer, MetafieldContext.CustomBlock)
    }

    override fun getCustomBlockShopMetafields(): List<Metafield> {
        return getSettingConfigMetafields(MetafieldOwner.Shop, MetafieldContext.CustomBlock)
    }

    // Configured metafields of the given owner type that are tagged with the given context
    private fun getSettingConfigMetafields(
        owner: MetafieldOwner,
        context: MetafieldContext
    ): List<Metafield.ContextualMetafield> {
        // A metafield whose contexts list is null is excluded, because the safe call yields null
        // rather than true. A missing namespace or key becomes an empty string, and missing
        // settings give an empty list.
        return BelvirexConfiguration.settings?.settingConfig?.shopify?.metafields?.filter {
            it.type == owner && it.contexts?.contains(context) == true
        }?.map { metafield ->
            Metafield.ContextualMetafield(metafield.namespace ?: "", metafield.key ?: "", context)
        } ?: listOf()
    }


    // The size designation and sister links, asked while the settings have a sister products PDP block
    override fun getSisterProductsMetafields(): List<Metafield> {
        // This checks the blocks of every PDP block group, and a null pdpBlocks counts as none.
        // For example, a single SISTER_PRODUCTS block in any group returns the four fixed sister
        // metafields.
        if (BelvirexConfiguration.settings?.pdpBlocks.orEmpty().flatMap { it.blocks }.none { it.type == RawPDPBlockType.SISTER_PRODUCTS }) return listOf()
        return listOf(Metafield.SisterProductSizeMetafield, Metafield.SisterProductPlusMetafield, Metafield.SisterProductMissesMetafield, Metafield.SisterProductPetiteMetafield)
    }

    private fun getCountdownTimerMetafield(): Metafield? {
        // The first call here creates the lazy helper.
        return pdpCountdownTimerHelper.getCountdownTimerMetafield()
    }

}
