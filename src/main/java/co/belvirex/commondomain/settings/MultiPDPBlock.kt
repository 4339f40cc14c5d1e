/*
 * Named group of raw PDP blocks; both fields default to empty.
 */
package co.belvirex.commondomain.settings

data class MultiPDPBlock(
    val name: String = "",
    val blocks: List<RawPDPBlock> = emptyList()
)
