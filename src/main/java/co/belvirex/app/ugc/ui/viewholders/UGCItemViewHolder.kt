/*
 * Binds a user-generated content image into a recycler row and overlays tappable product markers
 * on it. bind passes model items to configurePrimaryImage, which shows the image and then calls
 * configureAnchors. configureAnchors drops the old markers and any pending bitmap load before
 * addAnchors fetches the source bitmap again. Once that bitmap arrives, its pixel size sets the
 * marker points, taken from each product's own anchor or from a fixed row, as
 * UGCRepository.isFourSixtyEnabled selects. Each marker opens a delayed popup built by
 * makeEmbeddedPopupContent, and tapping that popup reports the product to listener.
 */
package co.belvirex.app.ugc.ui.viewholders

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import co.belvirex.app.ugc.R
import co.belvirex.app.ugc.data.UGCRepository
import co.belvirex.app.ugc.data.integrations.yotpo.models.YotpoAnchorPosition
import co.belvirex.app.ugc.databinding.ItemUgcBinding
import co.belvirex.app.ugc.databinding.ViewEmbeddedPopupContentBinding
import co.belvirex.app.utils.customviews.ProductMarkerView
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.glide.BitmapCustomTarget
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.screenWidth
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.viewholders.BaseViewHolder
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.math.BigDecimal

/**
 * The inflater and binding default from parent, so callers normally pass only parent, listener and
 * glideManager; the binding is inflated with attachToParent false because the RecyclerView
 * attaches the row itself.
 */
class UGCItemViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemUgcBinding = ItemUgcBinding.inflate(
        inflater,
        parent,
        false
    ),
    val listener: UGCListener,
    val glideManager: RequestManager
) :
    BaseViewHolder<UGCItem>(binding.root) {

    companion object {
        private const val DEFAULT_MARKER_SIZE = 60f
        private const val DEFAULT_MULTIPLIER = 1f
        private const val DEFAULT_DELAY = 1000L
        /**
         * Lives in the companion object, so one flag is shared by every instance of this holder
         * rather than kept per row; showProductPopup sets it to true.
         */
        private var isShowingPopup = false
    }

    /**
     * Keeps the Glide target of the bitmap load started in addAnchors, so a later rebind can
     * cancel that load before starting a new one.
     */
    private var anchorTarget: BitmapCustomTarget? = null

    override fun bind(item: UGCItem) {
        // Only model items are bound; any other UGCItem kind leaves the row's views as they are.
        when (item) {
            is UGCItem.Model -> configurePrimaryImage(item)
            else -> Unit
        }
    }

    private fun configurePrimaryImage(ugcItemModel: UGCItem.Model) {
        val ugcImageUrl = ugcItemModel.image.imageUrl
        val products = ugcItemModel.image.products

        with(binding.ugcImage) {
            setMultiplier(DEFAULT_MULTIPLIER)
            setImageScale()
            setUrlWithOwner(glideManager, ugcImageUrl)
        }

        // Runs after the image request is set up, but the markers appear only later, when the
        // separate bitmap load in addAnchors completes.
        configureAnchors(ugcItemModel)
    }

    private fun configureAnchors(ugcItemModel: UGCItem.Model) {
        with(binding) {
            // Clear any previous anchors
            anchorTarget?.let { glideManager.clear(it) }
            // Clearing the old target first keeps a recycled holder's pending load from placing
            // the previous item's markers on top of the new item.
            anchorTarget = null
            anchorsLayout.removeAllViews()
            // With no products, no bitmap is loaded and the layout stays empty.
            if (ugcItemModel.image.products.isNotEmpty()) {
                addAnchors(ugcItemModel)
            }
        }
    }

    private fun addAnchors(ugcItemModel: UGCItem.Model) {
        val themeColorsV2 = ugcItemModel.themeColorsV2
        val products = ugcItemModel.image.products

        // Skipping the memory cache while caching source data on disk makes the callback receive
        // the decoded bitmap at its source pixel size, which the position math below divides by.
        val options = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        anchorTarget = glideManager.asBitmap()
            .apply(options)
            .load(ugcItemModel.image.imageUrl.orEmpty())
            .into(BitmapCustomTarget { bitmap ->
                when (UGCRepository.isFourSixtyEnabled) {
                    // Each product's own anchor is scaled from bitmap pixels to screen pixels.
                    true -> calculateFourSixtyAnchorPositions(
                        themeV2Colors = themeColorsV2,
                        products = products,
                        outWidth = bitmap.width,
                        outHeight = bitmap.height,
                    )
                    false -> calculateYotpoAnchorPositions(
                        themeV2Colors = themeColorsV2,
                        products = products,
                        outWidth = bitmap.width,
                        outHeight = bitmap.height
                    )
                }
            })
    }

    private fun calculateFourSixtyAnchorPositions(
        themeV2Colors: ThemeV2ColorsInterface,
        products: List<UGCProduct>,
        outWidth: Int,
        outHeight: Int,
    ) {
        products.forEach { product ->
            product.anchor.let {
                // Both axes are scaled against the screen width, so a 1024 px wide screen with a
                // 2048x1024 bitmap maps anchor (400, 300) to (200, 300).
                val (x, y) = calculateScaledAnchorPosition(
                    dimension = itemView.screenWidth,
                    outWidth = outWidth,
                    outHeight = outHeight,
                    anchorX = it?.x.orZero(),
                    anchorY = (it?.y).orZero()
                )

                addAnchor(themeV2Colors, product, Point(x, y))
            }
        }
    }

    private fun calculateYotpoAnchorPositions(
        themeV2Colors: ThemeV2ColorsInterface,
        products: List<UGCProduct>,
        outWidth: Int,
        outHeight: Int
    ) {
        val anchorCount = products.size

        // Passing the bitmap's own size as the anchor gives back roughly the screen width on both
        // axes: width 1024 with a 2048x4096 bitmap gives scales 0.5 and 0.25, so dimension and
        // yPos are both 1024.
        val (dimension, yPos) = calculateScaledAnchorPosition(
            dimension = itemView.screenWidth,
            outWidth = outWidth,
            outHeight = outHeight,
            anchorX = outWidth,
            anchorY = outHeight
        )

        // Puts every Yotpo marker on one row at 70% of the scaled height; for 1024 that is
        // (716.8).toInt() = 716.
        val yMargin = (yPos * 0.7).toInt()

        // For a dimension of 1024 these give 512, 341, 682, 256, 768, and eighths of 128, 384, 640
        // and 896.
        val halfDimension = dimension / 2
        val thirdDimension = dimension / 3
        val twoThirdDimension = 2 * dimension / 3

        val quarterDimension = (dimension * 0.25).toInt()
        val threeQuarterDimension = (dimension * 0.75).toInt()

        val oneEightDimension = (dimension * 0.125).toInt()
        val threeEightDimension = (dimension * 0.375).toInt()
        val anchorFiveEights = (dimension * 0.625).toInt()
        val anchorSevenEights = (dimension * 0.875).toInt()

        // The product count picks the layout; each destructuring reads the first one to four list
        // entries, so the list must hold at least that many for the chosen branch.
        when {
            anchorCount == YotpoAnchorPosition.CENTER.value -> {
                val (first) = products
                addAnchor(themeV2Colors, first, Point(halfDimension, yMargin))
            }

            anchorCount == YotpoAnchorPosition.THIRDS.value -> {
                val (first, second) = products
                addAnchor(themeV2Colors, first, Point(thirdDimension, yMargin))
                addAnchor(themeV2Colors, second, Point(twoThirdDimension, yMargin))
            }

            anchorCount == YotpoAnchorPosition.QUARTERS.value -> {
                val (first, second, third) = products
                addAnchor(themeV2Colors, first, Point(quarterDimension, yMargin))
                addAnchor(themeV2Colors, second, Point(halfDimension, yMargin))
                addAnchor(themeV2Colors, third, Point(threeQuarterDimension, yMargin))
            }

            anchorCount == YotpoAnchorPosition.CUSTOM.value -> {
                val (first, second, third, fourth) = products
                addAnchor(themeV2Colors, first, Point(oneEightDimension, yMargin))
                addAnchor(themeV2Colors, second, Point(threeEightDimension, yMargin))
                addAnchor(themeV2Colors, third, Point(anchorFiveEights, yMargin))
                addAnchor(themeV2Colors, fourth, Point(anchorSevenEights, yMargin))
            }

            else -> {
                // Any other count places only the first four products, at the same eighth
                // positions as CUSTOM.
                val (first, second, third, fourth) = products
                addAnchor(themeV2Colors, first, Point(oneEightDimension, yMargin))
                addAnchor(themeV2Colors, second, Point(threeEightDimension, yMargin))
                addAnchor(themeV2Colors, third, Point(anchorFiveEights, yMargin))
                addAnchor(themeV2Colors, fourth, Point(anchorSevenEights, yMargin))
            }
        }
    }

    private fun calculateScaledAnchorPosition(
        dimension: Int,
        outWidth: Int,
        outHeight: Int,
        anchorX: Int,
        anchorY: Int
    ): Pair<Int, Int> {
        // The image is displayed at a different scale than its source size, so the
        // anchor position is transformed by the scale factor.
        val widthScale = dimension.toFloat() / outWidth.toFloat()
        val heightScale = dimension.toFloat() / outHeight.toFloat()
        val x = (anchorX * widthScale).toInt()
        val y = (anchorY * heightScale).toInt()
        return Pair(x, y)
    }

    private fun addAnchor(
        themeV2Colors: ThemeV2ColorsInterface,
        product: UGCProduct,
        anchor: Point
    ) = with(binding.anchorsLayout) {
        val context = this.context
        // The marker size is 60 dp converted to pixels for the current display density.
        val markerSize = DimensionHelper.convertDpToPixel(DEFAULT_MARKER_SIZE, itemView.context).toInt()
        val halfMarkerSize = markerSize / 2

        safeLet(anchor.x, anchor.y, anchor) { x, y, anchor ->
            ProductMarkerView(context).also {
                it.setTheme(themeV2Colors)
                // Inserted at index 0, then brought to the front below, so the newest marker is
                // drawn above the earlier ones.
                addView(it, 0)
                (it.layoutParams as RelativeLayout.LayoutParams).apply {
                    // The left and top margins are offset by half the marker size so the marker is
                    // centred on the anchor point; for example, 150 px markers at (512, 716) get
                    // margins (437, 641).
                    setMargins(x - halfMarkerSize, y - halfMarkerSize, 0, 0)
                    width = markerSize
                    height = markerSize
                }.also { params -> it.layoutParams = params }
                // The product, point and half size are captured for this marker, so each marker
                // opens its own product's popup.
                it.setSafeOnClickListener { showProductPopup(themeV2Colors, product, anchor, halfMarkerSize) }
                it.bringToFront()
                it.startAnimation()
            }
        }
    }

    internal fun showProductPopup(
        themeV2Colors: ThemeV2ColorsInterface,
        product: UGCProduct,
        anchor: Point,
        halfMarkerSize: Int
    ) {
        // The popup appears after DEFAULT_DELAY (1000 ms), and itemView's width and height are
        // read when it runs rather than at tap time.
        itemView.handler.postDelayed({
            binding.popup.show(
                themeV2Colors,
                itemView.width,
                itemView.height,
                anchor,
                halfMarkerSize,
                makeEmbeddedPopupContent(themeV2Colors, product)
            )
        }, DEFAULT_DELAY)
        // Set right away on tap, before the delayed popup has actually been shown.
        isShowingPopup = true
    }

    private fun makeEmbeddedPopupContent(
        themeV2Colors: ThemeV2ColorsInterface,
        product: UGCProduct
    ): View {
        val inflater = LayoutInflater.from(itemView.context)
        // Inflated with no parent because the view is handed to the popup, which places it itself.
        val rootView = inflater.inflate(R.layout.view_embedded_popup_content, null)

        val popupBinding = ViewEmbeddedPopupContentBinding.bind(rootView).apply {
            val context = root.context

            root.background = ColorDrawable(themeV2Colors.modalBackgroundColor(context))
            productNameLabel.setTextColor(themeV2Colors.productTitleColor(context))
            productPriceLabel.setTextColor(themeV2Colors.priceColor(context))
            rightArrow.setColor(themeV2Colors.iconsPrimaryColor(context))

            imageView.setUrlWithOwner(
                itemView.context,
                product.imageUrl.orEmpty()
            )
            productNameLabel.text = product.name.orEmpty()
            // A missing price shows an empty label; otherwise the value is wrapped in a BigDecimal
            // and formatted by asCurrency.
            productPriceLabel.text = product.price?.let {
                BigDecimal(it).asCurrency()
            }.orEmpty()

            // The whole popup root is clickable and passes the product to
            // listener.onProductClicked.
            rootView.setSafeOnClickListener {
                listener.onProductClicked(product)
            }
        }

        return popupBinding.root
    }
}
