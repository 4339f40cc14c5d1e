/*
 * Names a product; its image defaults to the placeholder drawable when omitted.
 */
package co.belvirex.commonuicompose.data

import androidx.annotation.DrawableRes
import co.belvirex.commonuicompose.R

internal data class Product(
    val name: String,
    @DrawableRes val image: Int = R.drawable.placeholder,
)
