package co.belvirex.commondomain.pokos.customblock

/**
 * Custom block variable shop.
 * Metafields are keyed by namespace; each namespace maps field keys to their values.
 */
data class CustomBlockVariableShop (
    val metafields: Map<String, Map<String, String>>? = mapOf()
) {

    /**
     * The metafields map defaults to empty but also accepts null, so callers must handle both
     * cases.
     */
    companion object {
        const val SHOP_KEY = "shop"
    }
}
