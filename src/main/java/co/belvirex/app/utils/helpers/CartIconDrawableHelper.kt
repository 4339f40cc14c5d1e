/*
 * Builds the cart icon as a LayerDrawable inflated from R.drawable.cart_icon_layer. Layer 0 holds
 * the cart glyph, and the layer with id cartProductCount holds a round count badge or a
 * transparent placeholder. build sets the count first, then asks IconProcessor for the themed or
 * default glyph, which arrives through a callback that tints it, places it and reports the
 * finished drawable. The theme repository and the lazily created ThemeV2Colors live on this
 * singleton and are shared by every call.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.DimensionHelper
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.min

object CartIconDrawableHelper {
    /**
     * Read once, when the object is first touched, so BelvirexBaseApplication.instance must
     * already be set by then.
     */
    private val themesRepository: ThemesRepositoryInterface =
        (BelvirexBaseApplication.instance.repositoryComponent).themesRepository
    /**
     * Created on first use, which includes evaluating the default iconColor arguments, and then
     * reused.
     */
    private val themeV2Colors: ThemeV2Colors by lazy {
        createThemeV2Colors()
    }

    /**
     * Builds a Drawable to represent the cart icon.
     */
    fun build(
        context: Context,
        productCount: Int,
        iconSizeInDp: Float,
        productCountTop: Int = -1,
        productCountLeft: Int = -1,
        productCountSize: Int = -1,
        showPadding: Boolean = false,
        iconColor: Int = themeV2Colors.iconsHeaderColor(context),
        onIconLoaded: (LayerDrawable) -> Unit = {},
    ) {
        // mutate gives this instance its own state, so changing layers here does not alter other
        // drawables inflated from the same resource.
        val cartIconLayerDrawable =
            ContextCompat.getDrawable(
                context,
                R.drawable.cart_icon_layer
            )?.mutate() as LayerDrawable

        if (showPadding.not()) {
            cartIconLayerDrawable.apply {
                // Will remove the invisible sizing layer in between the icon and the product count
                setDrawableByLayerId(R.id.cartSizing, null)
            }
        }

        // The count is placed before the glyph request starts, so the drawable handed to
        // onIconLoaded already carries its badge.
        updateProductCount(
            context = context,
            productCount = productCount,
            productCountTop = productCountTop,
            productCountLeft = productCountLeft,
            productCountSize = productCountSize,
            layerDrawable = cartIconLayerDrawable,
        )

        // The glyph callback is wrapped so the caller receives the whole layered drawable, not
        // just the glyph.
        setCartIcon(
            context = context,
            iconSizeInDp = iconSizeInDp,
            cartIconLayerDrawable = cartIconLayerDrawable,
            iconColor = iconColor,
            onIconLoaded = { onIconLoaded(cartIconLayerDrawable) },
        )
    }

    /**
     * Update the product count in the Cart Icon Drawable when it has already been initialized.
     */
    fun updateProductCount(
        context: Context,
        productCount: Int,
        productCountTop: Int = -1,
        productCountLeft: Int = -1,
        productCountSize: Int = -1,
        layerDrawable: LayerDrawable
    ) {
        // A count of zero or below gets a transparent layer instead of a badge, which hides any
        // earlier count.
        if (productCount > 0) {
            val newCount = TextDrawable(
                context = context,
                backgroundColor = if (FeatureFlagRepository.isThemesV2Enabled) {
                    themeV2Colors.buttonPrimaryFillColor(context)
                } else {
                    themesRepository.themeColorsV1?.colorSecondary?.getAsColor() ?: Color.BLACK
                },
                text = productCount.toString(),
                textColor = themeV2Colors.buttonPrimaryTextColor(context),
            )

            // If any of the position or sizing values were explicitly overriden, set them on the drawable.
            if (productCountSize >= 0) {
                // The -1 defaults keep the size and insets from the resource. An override of 0 is
                // still applied. The overrides change layer index 1, while the badge itself is
                // assigned by id below.
                layerDrawable.setLayerSize(1, productCountSize, productCountSize)
            }
            if (productCountLeft >= 0) {
                layerDrawable.setLayerInsetLeft(1, productCountLeft)
            }
            if (productCountTop >= 0) {
                layerDrawable.setLayerInsetTop(1, productCountTop)
            }

            layerDrawable.setDrawableByLayerId(R.id.cartProductCount, newCount)
        } else {
            layerDrawable.setDrawableByLayerId(
                R.id.cartProductCount,
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }

    /**
     * Construct the cart icon and animate having a product added to the cart.
     */
    fun animateAddProduct(
        context: Context,
        floatingActionButton: FloatingActionButton,
        productCount: Int,
        iconSizeInDp: Float,
        iconColor: Int = themeV2Colors.iconsHeaderColor(context),
    ) {
        // The padded variant is shown first. The nested rebuild drops the padding and uses the
        // resource's default badge size and position, so each call loads the glyph twice.
        build(
            context = context,
            productCount = productCount,
            iconSizeInDp = iconSizeInDp,
            showPadding = true,
            iconColor = iconColor,
            onIconLoaded = { cartIconDrawable ->
                floatingActionButton.setImageDrawable(cartIconDrawable)
                // Rebuild without padding once the padded icon is shown
                build(context, productCount, iconSizeInDp, iconColor = iconColor) { icon ->
                    floatingActionButton.setImageDrawable(icon)
                }
            }
        )
    }

    /**
     * Clone a cart icon layer and return a new, otherwise identical, instance.
     */
    fun clone(context: Context, oldCartIconLayerDrawable: LayerDrawable): LayerDrawable {
        // Starts from a fresh inflation and copies only the child drawables by index. The same
        // child objects are placed in the new layers, and layer sizes, insets and gravity come
        // from the resource.
        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.cart_icon_layer
        )?.mutate() as LayerDrawable

        // Both drawables come from the same resource, so the index range fits the new instance.
        for (i in 0 until oldCartIconLayerDrawable.numberOfLayers) {
            drawable.setDrawable(i, oldCartIconLayerDrawable.getDrawable(i))
        }

        return drawable
    }

    private fun setCartIcon(
        context: Context,
        iconSizeInDp: Float,
        cartIconLayerDrawable: LayerDrawable,
        iconColor: Int,
        onIconLoaded: () -> Unit,
    ) {
        // toInt drops any fraction of a pixel, so 36.75 becomes 36.
        val iconSize = DimensionHelper.convertDpToPixel(iconSizeInDp, context).toInt()

        cartIconLayerDrawable.apply {
            // Layer 0 is sized square and centered before the glyph arrives, so the glyph lands in
            // the right place whenever the callback runs.
            setLayerSize(0, iconSize, iconSize)
            setLayerGravity(0, Gravity.CENTER)
        }

        getCartIconDrawable(
            context,
            iconSizeInPixels = iconSize,
            onIconLoaded = { icon ->
                icon.setTint(iconColor)
                cartIconLayerDrawable.setDrawable(0, icon)
                onIconLoaded()
            }
        )
    }

    private fun getCartIconDrawable(
        context: Context,
        iconSizeInPixels: Int,
        onIconLoaded: (Drawable) -> Unit = {},
    ) {
        // A loaded bitmap is wrapped with the context's resources. On failure, the resource id
        // passed back is drawn at the square pixel size instead.
        IconProcessor.processIcon(
            storedIcon = themesRepository.cartIcon,
            defaultIcon = R.drawable.menu_icon_bag,
            iconLoadedAction = { bitmap: Bitmap ->
                onIconLoaded(BitmapDrawable(context.resources, bitmap))
            },
            iconFailedAction = { iconRes: Int, _: Any? ->
                ContextCompat.getDrawable(context, iconRes)?.let { drawable ->
                    drawable.setBounds(0, 0, iconSizeInPixels, iconSizeInPixels)
                    // If the fallback resource cannot be loaded, nothing is reported, and the
                    // callers' onIconLoaded never runs for that attempt.
                    onIconLoaded(drawable)
                }
            }
        )
    }

    /**
     * An oval GradientDrawable filled with backgroundColor, with text centered on top. Being a
     * data class, two instances with equal context, colors and text compare equal.
     */
    data class TextDrawable(
        val context: Context,
        val backgroundColor: Int,
        val text: String,
        val textColor: Int,
    ) : GradientDrawable() {
        private val font = Typeface.create("custom_font_regular", Typeface.NORMAL)
        private val textPaint = Paint()

        init {
            shape = OVAL
            textPaint.apply {
                color = textColor
                isAntiAlias = true
                style = Paint.Style.FILL
                typeface = font
                textAlign = Paint.Align.CENTER
            }
            // Sets the oval's fill, which super.draw paints before the text.
            color = ColorStateList.valueOf(backgroundColor)
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            val bounds = bounds
            // The canvas is saved before the translate and restored to this count afterwards, so
            // the shift does not leak into layers drawn later.
            val count = canvas.save()
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

            val width = bounds.width()
            val height = bounds.height()

            // Reduced size and centered vertically.
            val oneThirdWidth = min(width, height) / 2
            // Text size is half the shorter side. For bounds of 40 by 30, min is 30 and the size
            // is 15.
            textPaint.textSize = oneThirdWidth.toFloat()

            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the glyphs are vertically centered. With height 30, ascent -12
            // and descent 3, yPos is 15 - (-4.5) = 19.5.
            val yPos = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2

            // Draw the text at the center of the view
            canvas.drawText(text, (width / 2).toFloat(), yPos.toFloat(), textPaint)

            canvas.restoreToCount(count)
        }
    }
}
