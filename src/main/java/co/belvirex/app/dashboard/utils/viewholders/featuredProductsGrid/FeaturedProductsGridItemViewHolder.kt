/*
 * Shows one product in a grid cell by building on ProductViewHolder. The base class receives this
 * layout's views through viewsList, keyed by fixed names. setupProductView lets the base render
 * the product and then keeps it. The click listener installed once in init then acts on that kept
 * product. A tap logs a featured-grid analytics event under blockName and forwards the product to
 * the optional listener with the dashboard source. The collection metafields pass straight through
 * to the base constructor.
 */
package co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.app.dashboard.R
import co.belvirex.commonui.databinding.ItemProductsGridBinding
import co.belvirex.datamodel.helpers.RawIdHelper
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

/**
 * By default the view is inflated from item_products_grid. The same view object goes to the base
 * and to the binding, so both address one layout.
 */
open class FeaturedProductsGridItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private var blockName: String,
    private val itemsClickListener: ItemsClickListener? = null,
    view: View = parent.inflate(R.layout.item_products_grid),
    collectionImageTagMetafield: String?,
    collectionLowestCostMetafield: Boolean,
) : ProductViewHolder(
    glideManager,
    view,
    collectionImageTagMetafield = collectionImageTagMetafield,
    collectionLowestCostMetafield = collectionLowestCostMetafield,
) {

    /**
     * The helper is created lazily, on the first tap that has a product.
     */
    private val analyticsHelper: AnalyticsInterface by lazy { AnalyticsHelper.newInstance() }

    /**
     * The product stays null until the first setupProductView, and a tap before then does nothing.
     */
    var product: Storefront.Product? = null
    private val binding = ItemProductsGridBinding.bind(view)

    init {
        // The listener is installed once, but it reads product at tap time, so it follows each
        // rebinding. It sends no collection and no variant id.
        itemView.setSafeOnClickListener {
            product?.let { product ->
                analyticsHelper.logFeaturedProductsGridProductClicked(
                    featuredProductsGridName = blockName,
                    productTitle = product.title,
                    productId = RawIdHelper.rawId(product)
                )
                // With the default null listener, a tap only logs analytics.
                itemsClickListener?.onProductClicked(
                    ProductWithIntentParams(
                        product = product,
                        source = ProductViewSource.dashboard_featured_products
                    )
                )
            }
        }
    }

    /**
     * A new map is built on every read. It pairs string keys with binding views, and the price
     * views come from the nested itemPrices binding.
     */
    override val viewsList: Map<String, View> get() {
        return mutableMapOf<String, View>().apply {
            with(binding) {
                put("itemPrice", itemPrices.itemPrice)
                put("itemComparePrice", itemPrices.itemComparePrice)
                put("itemName", itemName)
                put("image", image)
                put("soldOut", soldOut)
                put("promoBannerImageOverlay", promoBannerImageOverlay)
                put("badgeBelow", badgeBelow)
                put("badgeBelowIcon", badgeBelowIcon)
                put("badgeBelowTitle", badgeBelowTitle)
                put("badgeBottom", badgeBottom)
                put("badgeBottomIcon", badgeBottomIcon)
                put("badgeBottomTitle", badgeBottomTitle)
                put("badgeTop", badgeTop)
                put("badgeTopIcon", badgeTopIcon)
                put("badgeTopTitle", badgeTopTitle)
            }
        }
    }

    /**
     * The product is stored after the base has bound it, so a tap targets the product currently on
     * screen.
     */
    override fun setupProductView(product: Storefront.Product) {
        super.setupProductView(product)
        this.product = product
    }
}
