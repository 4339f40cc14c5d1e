/*
 * Builds one product card of a products list. The shared ProductViewHolder setup draws the card
 * from the views named in viewsList, and bind adds the taps, the wishlist heart and an optional
 * launch countdown. The collection is read through a lambda each time a metafield is needed, so
 * the card follows whatever collection the list holds at that moment. A holder can be bound again
 * to another item, so each bind first detaches the previous item's countdown observers and then
 * attaches new ones.
 */
package co.belvirex.app.search.modules.productsList

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ItemProductsListBinding
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.listeners.FavoriteButtonListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/**
 * A product card of a products list (ProductViewHolder: image, price in the selected currency, compare-at price,
 * badges, sold out), with quick add, the wishlist heart while wishlists are on, and the time left until a coming-soon
 * product launches, which ticks and tells the list when it has launched.
 */
class ProductsListItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: Listener,
    private val collection: () -> BelvirexCollection?,
    view: View = parent.inflate(R.layout.item_products_list),
) : ProductViewHolder(glideManager, view, showBadges = true) {

    /** What a card's taps ask of its list. */
    interface Listener {
        fun onProductClicked(product: Storefront.Product)
        fun onQuickAddClicked(product: Storefront.Product)
        /**
         * markAsFavorite is the state the heart button reports in its event, paired with the
         * product of the card's latest bind.
         */
        fun onFavoriteClicked(markAsFavorite: Boolean, product: Storefront.Product)
        /**
         * Called on each true value of hasFinished. A newly attached observer receives the value
         * already held, so rebinding a card whose countdown has ended calls this again.
         */
        fun onProductLaunched(product: Storefront.Product)
    }

    private val binding = ItemProductsListBinding.bind(view)
    /**
     * Kept only so the next bind can remove its observers; null when the bound item has no
     * countdown.
     */
    private var countdownTimerData: CountdownTimerData? = null

    /**
     * Read through the lambda on each access, not cached; null when there is no collection.
     */
    override val collectionImageTagMetafield: String?
        get() = collection()?.imageTagVariantMetafield

    override val collectionLowestCostMetafield: Boolean
        get() = collection()?.lowestCostVariantMetafield == true

    /**
     * The keys name the card's views for the shared ProductViewHolder setup, and a new map is
     * built on every read.
     */
    override val viewsList: Map<String, View>
        get() = with(binding) {
            mapOf(
                "image" to image,
                "itemName" to itemName,
                "itemPrice" to itemPrice,
                "itemComparePrice" to itemComparePrice,
                "itemPriceDescription" to itemPriceDescription,
                "soldOut" to soldOut,
                "promoBannerImageOverlay" to promoBannerImageOverlay,
                "badgeTop" to badgeTop,
                "badgeTopIcon" to badgeTopIcon,
                "badgeTopTitle" to badgeTopTitle,
                "badgeBottom" to badgeBottom,
                "badgeBottomIcon" to badgeBottomIcon,
                "badgeBottomTitle" to badgeBottomTitle,
                "badgeBelow" to badgeBelow,
                "badgeBelowIcon" to badgeBelowIcon,
                "badgeBelowTitle" to badgeBelowTitle,
            )
        }

    fun bind(item: ProductWithVariant, showFavorite: Boolean, showQuickAdd: Boolean) {
        val product = item.product
        setupProductView(product)
        // Set on every bind, so the click lambdas capture this item's product.
        itemView.setSafeOnClickListener { listener.onProductClicked(product) }
        with(binding) {
            quickAddButton.setVisible(showQuickAdd)
            quickAddButton.setTextColor(themeV2Colors.primaryTextColor(root.context))
            quickAddButton.setSafeOnClickListener { listener.onQuickAddClicked(product) }
            favoriteButton.setVisible(showFavorite)
            favoriteButton.applyFavoritesTheme(themeV2Colors)
            favoriteButton.isChecked = item.favorite
            favoriteButton.setEventListener(object : FavoriteButtonListener {
                override fun onEvent(buttonState: Boolean) = listener.onFavoriteClicked(buttonState, product)
            })
        }
        setupCountdown(product, item.countdownTimerStateHolder?.countdownTimerData)
    }

    private fun setupCountdown(product: Storefront.Product, data: CountdownTimerData?) {
        // A reused card still holds observers on the previous item's countdown. Without removing
        // them, it would keep writing that countdown into this card and report that product as
        // launched.
        countdownTimerData?.let { old -> listOf(old.seconds, old.hasFinished).forEach { it.removeObservers(lifecycleOwner) } }
        countdownTimerData = data
        // Visibility is set before the null return, so a card without a countdown hides text left
        // from an earlier item.
        binding.countdownTextView.setVisible(data != null)
        data ?: return
        binding.countdownTextView.setTextColor(themeV2Colors.secondaryTextColor(itemView.context))
        // Only seconds is observed; days, hours and minutes are read as they stand at each tick,
        // with null read as 0. For example, days 1, hours 2, minutes 3 and a tick of 4 pass 1, 2,
        // 3, 4 to the format string.
        data.seconds.observe(lifecycleOwner) { seconds ->
            binding.countdownTextView.text = itemView.context.getString(
                R.string.products_list_countdown,
                data.days.value ?: 0L, data.hours.value ?: 0L, data.minutes.value ?: 0L, seconds
            )
        }
        data.hasFinished.observe(lifecycleOwner) { if (it) listener.onProductLaunched(product) }
    }
}
