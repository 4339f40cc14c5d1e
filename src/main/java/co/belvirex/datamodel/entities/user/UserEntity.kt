/*
 * User record holding an app id and email, id defaulting to 0.
 */
package co.belvirex.datamodel.entities.user

import co.belvirex.datamodel.entities.BelvirexEntity

data class UserEntity(
    override val id: Long = 0,
    val appId: String,
    val email: String
) : BelvirexEntity
