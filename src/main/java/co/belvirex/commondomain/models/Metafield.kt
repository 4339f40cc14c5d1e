/*
 * Models metafield lookups as a sealed hierarchy where each subclass pins a namespace and key pair
 * to one MetafieldType. Most variants are data classes that take namespace and key from callers,
 * while the four sister-product variants are singletons fixed to a constant namespace and key.
 * Every variant exposes an alias taken from its type. Only ContextualMetafield replaces it with
 * one that also folds in hashes of its key and namespace, so the alias varies with the pair.
 */
package co.belvirex.commondomain.models

import co.belvirex.commondomain.settings.MetafieldJsonField
import co.belvirex.commondomain.settings.enums.MetafieldContext
import kotlin.math.abs

/**
 * namespace and key are open so data subclasses can redeclare them as their own constructor
 * properties, which puts them into the generated equals, hashCode and copy.
 */
sealed class Metafield(open val namespace: String, open val key: String, val type: MetafieldType) {

    /**
     * Each value is used by exactly one subclass below; CustomFilters is the type of
     * CustomizationMetafield.
     */
    enum class MetafieldType {
        PDPCountdownTimer, Contextual, CustomTitle, GiftThresholdAmount,
        RelatedProducts, ImageTagVariant, LowestCostVariant, SisterProductSize,
        SisterProductPlus, SisterProductMisses, SisterProductPetite, CustomFilters, DataOptOut
    }

    data class PDPCountdownTimerMetafield(override val namespace: String, override val key: String):
        Metafield(namespace = namespace, key = key, type = MetafieldType.PDPCountdownTimer)

    data class CustomTitleMetafield(override val namespace: String, override val key: String):
        Metafield(namespace = namespace, key = key, type = MetafieldType.CustomTitle)

    data class GiftThresholdAmountMetafield(override val namespace: String, override val key: String):
        Metafield(namespace = namespace, key = key, type = MetafieldType.GiftThresholdAmount)

    data class RelatedProductsMetafield(override val namespace: String, override val key: String):
        Metafield(namespace = namespace, key = key, type = MetafieldType.RelatedProducts)

    data class ImageTagVariantMetafield(override val namespace: String, override val key: String):
        Metafield(namespace = namespace, key = key, type = MetafieldType.ImageTagVariant)

    data class LowestCostVariantMetafield(override val namespace: String, override val key: String):
        Metafield(namespace = namespace, key = key, type = MetafieldType.LowestCostVariant)

    //Store-specific sister product metafields
    companion object {
        /**
         * These three keys are public, while the size key and the shared namespace stay private to
         * this class.
         */
        const val DRESSBARN_PRODUCT_METAFIELD_KEY_PETITE = "petite_link"
        const val DRESSBARN_PRODUCT_METAFIELD_KEY_PLUS = "plus_link"
        const val DRESSBARN_PRODUCT_METAFIELD_KEY_MISSES = "misses_link"
        private const val DRESSBARN_PRODUCT_METAFIELD_KEY_SIZE = "size_designation"

        private const val DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE = "r1_product"
    }

    /**
     * Singletons: namespace and key are fixed here, so callers cannot vary them and equality is by
     * identity.
     */
    object SisterProductSizeMetafield : Metafield(
        namespace = DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE,
        key = DRESSBARN_PRODUCT_METAFIELD_KEY_SIZE,
        type = MetafieldType.SisterProductSize,
    )

    object SisterProductPlusMetafield : Metafield(
        namespace = DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE,
        key = DRESSBARN_PRODUCT_METAFIELD_KEY_PLUS,
        type = MetafieldType.SisterProductPlus,
    )

    object SisterProductMissesMetafield : Metafield(
        namespace = DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE,
        key = DRESSBARN_PRODUCT_METAFIELD_KEY_MISSES,
        type = MetafieldType.SisterProductMisses,
    )

    object SisterProductPetiteMetafield : Metafield(
        namespace = DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE,
        key = DRESSBARN_PRODUCT_METAFIELD_KEY_PETITE,
        type = MetafieldType.SisterProductPetite,
    )

    /**
     * Equality covers namespace, key and context, but the alias uses only key and then namespace:
     * key "b" and namespace "a" hash to 98 and 97, giving "Contextual9897". This initializer
     * replaces the base alias after the base constructor has run.
     */
    data class ContextualMetafield(override val namespace: String, override val key: String, val context: MetafieldContext):
        Metafield(namespace = namespace, key = key, type = MetafieldType.Contextual) {
            // Distinct alias per namespace/key pair
            override val alias: String = "${type}${abs(key.hashCode())}${abs(namespace.hashCode())}"
    }

    data class CustomizationMetafield(override val namespace: String, override val key: String):
        Metafield(namespace = namespace, key = key, type = MetafieldType.CustomFilters)

    /**
     * jsonFieldConfig is a constructor property, so it takes part in equality, but nothing in this
     * class reads it.
     */
    data class DataOptOutMetafield(
        override val namespace: String,
        override val key: String,
        val jsonFieldConfig: MetafieldJsonField
    ): Metafield(namespace = namespace, key = key, type = MetafieldType.DataOptOut)

    /**
     * Set in the base constructor from type, so every non-contextual variant of one type shares
     * one alias: two CustomTitleMetafield instances both give "CustomTitle", whatever their
     * namespace and key.
     */
    open val alias: String = type.toString()
}
