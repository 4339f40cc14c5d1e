package co.belvirex.app.productdetails.utils.enums

import java.util.TreeMap

/** SisterProductType.nameToTypeMap's initializer: a size designation (the type's name, in any case) to its type. */
internal object SisterProductTypeCompanionNameToTypeMapClosure2 : () -> Map<String, SisterProductType> {
    override fun invoke(): Map<String, SisterProductType> =
        SisterProductType.values().associateByTo(TreeMap(String.CASE_INSENSITIVE_ORDER)) { it.name }
}
