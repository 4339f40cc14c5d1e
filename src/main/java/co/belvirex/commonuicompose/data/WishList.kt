/*
 * A named wishlist with a drawable image and an immutable list of item strings.
 */
package co.belvirex.commonuicompose.data

import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.ImmutableList

internal data class WishList(
    @DrawableRes val image: Int,
    val name: String,
    val items: ImmutableList<String>,
)
