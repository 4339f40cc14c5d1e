package co.belvirex.commondomain.pokos.customblock

/**
 * Data transfer object for the collection details.
 */
data class CustomBlockVariableCollection(
    val id: String? = null,
    val title: String? = null,
    val handle: String? = null,
    val metafields: List<CustomBlockVariableMetafield> = listOf()
)
