/*
 * A point held as two integer coordinates, x and y.
 */
package co.belvirex.datamodel.models.ugc

data class UGCAnchor(
    val x: Int,
    val y: Int
)
