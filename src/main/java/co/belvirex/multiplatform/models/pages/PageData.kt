/*
 * Marks the polymorphic, serializable page payload types that a PageResponse carries.
 */
package co.belvirex.multiplatform.models.pages

import kotlinx.serialization.Serializable

@Serializable
sealed interface PageData {
    companion object
}
