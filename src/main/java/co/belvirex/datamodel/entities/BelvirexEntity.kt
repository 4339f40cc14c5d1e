/*
 * Contract for entities identified by a Long id.
 */
package co.belvirex.datamodel.entities

interface BelvirexEntity {
    val id: Long
}
