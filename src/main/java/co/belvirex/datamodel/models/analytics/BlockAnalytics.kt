/*
 * Immutable value holder for one block's analytics fields, where both media sources are optional.
 */
package co.belvirex.datamodel.models.analytics

data class BlockAnalytics(
    val type: String,
    val destination: String,
    val index: String,
    val multiblockName: String,
    val imageSrc: String = "",
    val videoSource: String = ""
)
