package co.belvirex.app.productdetails.modules.details

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityProductDetailsBinding
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPBlocksAdapter
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront

/**
 * The product page. Extras (ProductDetailsNavigator): "product_id" (raw id or gid), "product_handle", "variant_id"
 * (raw id of the variant to select), "source" (ProductViewSource), "collection" / "collection_id".
 * Below the product, the settings' PDP blocks; a finished countdown reloads the product.
 */
class ProductDetailsActivity : BaseToolbarActivity(), PDPStateListener {
    private lateinit var binding: ActivityProductDetailsBinding
    private val viewModel: ProductDetailsViewModel by lazy { createViewModel(this) }
    private val blocksAdapter by lazy { PDPBlocksAdapter(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        binding.toolbar.updateBackgroundColor()
        binding.toolbar.updateToolbarItemsColor()
        binding.root.setBackgroundColor(themeV2Colors.pageColor(this))
        binding.addToCartButton.setOnClickListener { viewModel.addToCart() }
        binding.descriptionButton.setOnClickListener { openDescription() }
        binding.variantSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = viewModel.selectVariant(position)
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.blocksRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.blocksRecyclerView.adapter = blocksAdapter
        setupObserver(viewModel.productLiveData to ::productObserver)
        setupObserver(viewModel.blocksLiveData to { blocksAdapter.items = it })
        setupObserver(viewModel.selectedVariantLiveData to ::variantObserver)
        setupObserver(viewModel.addedToCartLiveData to { Toast.makeText(this, R.string.product_details_added_to_cart, Toast.LENGTH_SHORT).show() })
        setupObserver(viewModel.errorLiveData to { message -> message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() } })
        if (savedInstanceState == null) loadProduct()
    }

    override fun onCountdownTimerFinished() = loadProduct()

    override fun openProductFromId(productId: String, variantId: String?, source: ProductViewSource, newActivity: Boolean) {
        ProductDetailsNavigator.openProductDetails(this, source, productRawId = productId, productVariantId = variantId)
        if (!newActivity) finish()
    }

    override fun openProductFromHandle(productHandle: String, source: ProductViewSource) =
        ProductDetailsNavigator.openProductDetails(this, source, productHandle = productHandle)

    private fun loadProduct() {
        viewModel.load(intent.getStringExtra("product_id"), intent.getStringExtra("product_handle"), intent.getStringExtra("variant_id"))
    }

    internal fun productObserver(product: Storefront.Product?) {
        binding.titleTextView.text = product?.formattedTitle
        binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(this))
        binding.descriptionButton.setVisible(!product?.description.isNullOrBlank())
        Glide.with(this).load(product?.image).into(binding.productImageView)
        val variants = product?.variantsObjects.orEmpty()
        binding.variantSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, variants.map { it.title })
        binding.variantSpinner.setVisible(variants.size > 1)
    }

    internal fun variantObserver(variant: Storefront.ProductVariant?) {
        binding.priceTextView.text = variant?.price?.let { "${it.amount} ${it.currencyCode}" }
        binding.priceTextView.setTextColor(themeV2Colors.secondaryTextColor(this))
        binding.addToCartButton.isEnabled = variant?.availableForSale == true
        binding.addToCartButton.setText(if (variant?.availableForSale == false) R.string.product_details_sold_out else R.string.product_details_add_to_cart)
    }

    private fun openDescription() {
        val product = viewModel.productLiveData.value ?: return
        startActivity(
            AddressableActivities.PRODUCT_DESCRIPTION_ACTIVITY.getIntentFor(packageName)
                .putExtra("title", product.formattedTitle)
                .putExtra("description", product.description)
        )
    }
}
