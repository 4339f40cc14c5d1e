/*
 * Shows the cart icon drawn by CartIconDrawableHelper. load builds a fresh 24 dp drawable and sets
 * it when the helper calls back. updateProductsCount changes the count on the layered drawable
 * already shown, and falls back to load when no such drawable is set yet.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.belvirex.app.utils.helpers.CartIconDrawableHelper

/** The themed cart icon with the number of items in the cart. */
class CartIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun load(productCount: Int) = CartIconDrawableHelper.build(context, productCount, ICON_SIZE_DP) { setImageDrawable(it) }

    fun updateProductsCount(productCount: Int) {
        // If no layered drawable has been loaded yet, this builds one instead of updating in
        // place.
        val icon = drawable as? LayerDrawable ?: return load(productCount)
        CartIconDrawableHelper.updateProductCount(context, productCount, layerDrawable = icon)
        invalidate()
    }

    private companion object {
        const val ICON_SIZE_DP = 24f
    }
}
