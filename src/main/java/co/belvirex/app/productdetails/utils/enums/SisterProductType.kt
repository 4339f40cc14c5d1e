/*
 * Names sister variants of a product, each tied to a metafield key and a string resource for its
 * label. Both lookups return null when nothing matches.
 */
package co.belvirex.app.productdetails.utils.enums

import androidx.annotation.StringRes

enum class SisterProductType(val metafieldKey: String, @StringRes val nameRes: Int) {
    PLUS("plus_link", 2131886783),
    MISSES("misses_link", 2131886774),
    PETITE("petite_link", 2131886781);

    companion object {
        /**
         * Built eagerly from every constant; the keys are distinct, so no entry overwrites
         * another.
         */
        private val metafieldKeyToTypeMap = values().associateBy { it.metafieldKey }
        private val nameToTypeMap: Map<String, SisterProductType> by lazy(SisterProductTypeCompanionNameToTypeMapClosure2)

        fun fromMetafieldKey(metafieldKey: String): SisterProductType? {
            return metafieldKeyToTypeMap[metafieldKey]
        }

        fun fromName(name: String): SisterProductType? {
            return nameToTypeMap[name]
        }
    }
}
