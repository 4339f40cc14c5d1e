package co.belvirex.commondomain.pokos.customblock

/**
 * Data transfer object for the metafield details.
 */
data class CustomBlockVariableMetafield(
        val key: String,
        val namespace: String ,
        val value: String?
)
