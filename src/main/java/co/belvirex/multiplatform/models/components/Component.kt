package co.belvirex.multiplatform.models.components

import kotlinx.serialization.Serializable

/**
 * A block of a page; decoded polymorphically by its "type".
 */
@Serializable
sealed interface Component
