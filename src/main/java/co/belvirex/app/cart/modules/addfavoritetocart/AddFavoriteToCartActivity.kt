/*
 * Screen listing the shopper's favourites in a two-column grid for adding to the cart. It forwards
 * list events to AddFavoriteToCartViewModel and renders that view model's LiveData: the items, a
 * progress indicator, the add button's enabled state, and a one-shot event that closes the screen
 * once items are added. Tapping an item opens QuickAddFavoriteToCartDialog. The variant picked
 * there comes back as a fragment result and is handed to the view model.
 */
package co.belvirex.app.cart.modules.addfavoritetocart

import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import co.belvirex.app.cart.databinding.ActivityAddFavoriteToCartBinding
import co.belvirex.app.cart.modules.quickaddfavoritetocart.QuickAddFavoriteToCartDialog
import co.belvirex.app.cart.utils.adapters.AddFavoriteCartItemAdapter
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonui.listeners.ScrollBottomListener
import com.bumptech.glide.Glide

/** The favourites to add to the cart ([co.belvirex.commonui.enums.AddressableActivities.ADD_FAVORITE_TO_CART_ACTIVITY]): pick a variant of each, then add the checked ones. */
class AddFavoriteToCartActivity : BaseToolbarActivity(), AddFavoriteToCartListener, ScrollBottomListener {

    private val viewModel: AddFavoriteToCartViewModel by lazy { createViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAddFavoriteToCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adapter = AddFavoriteCartItemAdapter(Glide.with(this), this, this)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
        binding.addToCartButton.setOnClickListener { viewModel.addCheckedItemsToCart() }
        viewModel.itemsLiveData.observe(this) { adapter.items = it }
        viewModel.loadingLiveData.observe(this) { binding.progressIndicator.isVisible = it }
        viewModel.addToCartEnabledLiveData.observe(this) { binding.addToCartButton.isEnabled = it }
        viewModel.addedToCartLiveEvent.observe(this) { finish() }
        // The dialog is shown with QUICK_ADD_REQUEST as its tag, and results are read under the
        // same key. The listener is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(QUICK_ADD_REQUEST, this) { _, bundle ->
            @Suppress("DEPRECATION")
            val selected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The class-typed getParcelable exists from API 33; older versions use the untyped
                // one.
                bundle.getParcelable(PRODUCT_WITH_VARIANT_ID, ProductWithVariantId::class.java)
            } else bundle.getParcelable(PRODUCT_WITH_VARIANT_ID)
            // A bundle without the value is ignored.
            selected?.let(viewModel::onVariantSelected)
        }
        // Only a fresh start asks for the first page. loadNextPage also ignores calls made while a
        // load is running.
        if (savedInstanceState == null) viewModel.loadNextPage()
    }

    override fun onItemClicked(item: AddFavoriteToCartViewItem) {
        QuickAddFavoriteToCartDialog.newInstance(item.productWithVariantId).show(supportFragmentManager, QUICK_ADD_REQUEST)
    }

    override fun onBottomReached() = viewModel.loadNextPage()

    private companion object {
        const val QUICK_ADD_REQUEST = "quick_add_favorite_to_cart_request"
        const val PRODUCT_WITH_VARIANT_ID = "productWithVariantId"
    }
}
