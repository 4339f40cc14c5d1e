package co.belvirex.multiplatform.models.components

import kotlinx.serialization.Serializable

/**
 * A component whose type this version of the app doesn't know.
 */
@Serializable
data object UnknownComponent : Component
