/*
 * Shows wishlists as a single column of text rows added by hand: a bold row for each list name,
 * then one clickable row for each of its products. onCreate inflates the binding, styles the
 * toolbar and page, registers wishlistsObserver on the view model's live data, and only then
 * starts the load. Every emission clears the container and rebuilds all rows. Tapping a product
 * opens its details with the wishlist view source.
 */
package co.belvirex.app.wishlists

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.wishlists.databinding.ActivityWishlistsBinding
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/** The wishlists screen (route "wishlists"): each list's name and its products; a product opens its page. No extras. */
class WishlistsActivity : BaseToolbarActivity() {
    /**
     * Set in onCreate. Anything that reads it before then throws.
     */
    private lateinit var binding: ActivityWishlistsBinding
    /**
     * Created on first access, which is the setupObserver call in onCreate, after the binding
     * exists.
     */
    private val viewModel: WishlistsViewModel by lazy { createViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWishlistsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, R.string.wishlists_title)
        binding.toolbar.updateBackgroundColor()
        binding.toolbar.updateToolbarItemsColor()
        binding.root.setBackgroundColor(themeV2Colors.pageColor(this))
        // Registered before load() starts, so the result posted by the view model reaches the
        // observer.
        setupObserver(viewModel.wishlistsLiveData to ::wishlistsObserver)
        viewModel.load()
    }

    /**
     * internal rather than private, so it can also be called from elsewhere in the module.
     */
    internal fun wishlistsObserver(wishlists: List<Pair<Wishlist, List<Storefront.Product>>>) {
        // Rows are rebuilt from scratch each time, so a reload never leaves old rows behind.
        binding.wishlistsContainer.removeAllViews()
        // all is true for an empty list, so having no wishlists shows the empty state. Lists that
        // exist but hold no products show it too, while their bold name rows are still added.
        binding.emptyStateView.setVisible(wishlists.all { it.second.isEmpty() })
        wishlists.forEach { (wishlist, products) ->
            binding.wishlistsContainer.addView(row(wishlist.listName, bold = true))
            products.forEach { product ->
                binding.wishlistsContainer.addView(row(product.formattedTitle).apply {
                    // The explicit label is needed because this inside apply is the TextView.
                    setOnClickListener { ProductDetailsNavigator.openProductDetails(this@WishlistsActivity, ProductViewSource.wishlist, product) }
                })
            }
        }
    }

    private fun row(text: String, bold: Boolean = false) = TextView(this).apply {
        this.text = text
        // Converts 12 dp to pixels for all four sides. At density 2.75 that is 33 px, and toInt
        // drops any fraction.
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(themeV2Colors.primaryTextColor(this@WishlistsActivity))
        // setTypeface with the current typeface keeps its family and only adds bold.
        if (bold) setTypeface(typeface, Typeface.BOLD)
    }

    private companion object {
        /**
         * Row padding in dp. It is converted per screen density in row().
         */
        const val PADDING_DP = 12
    }
}
