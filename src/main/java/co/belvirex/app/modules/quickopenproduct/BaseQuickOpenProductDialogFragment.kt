/*
 * A product quick-open dialog and its helpers. The fragment inflates one layout, wires its views
 * to the view model's live data, then lets the subclass read its arguments into the view model.
 * optionViews builds the views for an option's choices; the dialog stacks them in a layout and
 * QuickOpenProductOptionsAdapter reuses them in list rows. showProductPrice fills the price, the
 * compare-at price and the promo banner. Taps on choices go back to the view model, whose posts
 * redraw the dialog.
 */
package co.belvirex.app.modules.quickopenproduct

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.utils.extensions.setProductPrice
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.pokos.ProductPrice
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

/** The dialog of a [BaseQuickOpenProductViewModel]: the product, a choice per option, and the done button subclasses label. */
abstract class BaseQuickOpenProductDialogFragment : DialogFragment() {

    abstract val viewModel: BaseQuickOpenProductViewModel
    /**
     * Set in onViewCreated before setupView, so a subclass's setupView can use it after calling
     * super.
     */
    lateinit var doneButton: MaterialButton

    /** Reads the fragment's arguments into the view model. */
    abstract fun processArguments()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_quick_open_product, container, false)

    /**
     * The order matters: setupView needs doneButton, and observers are attached before
     * processArguments starts the view model, so its first posts are seen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doneButton = view.findViewById(R.id.quickOpenDone)
        setupView()
        processArguments()
    }

    open fun setupView() {
        val view = requireView()
        val title = view.findViewById<TextView>(R.id.quickOpenTitle)
        val price = view.findViewById<TextView>(R.id.quickOpenPrice)
        val image = view.findViewById<ImageView>(R.id.quickOpenImage)
        val options = view.findViewById<LinearLayout>(R.id.quickOpenOptions)
        view.findViewById<View>(R.id.quickOpenClose).setOnClickListener { dismiss() }
        // Reads viewModel.selectedVariant when the product is posted. This observer does not run
        // again when only the variant changes.
        viewModel.productLiveData.observe(viewLifecycleOwner) { product ->
            title.text = product.title
            Glide.with(this).load(product.getImageUrl(viewModel.selectedVariant, false)).into(image)
        }
        // A null price hides the price text.
        viewModel.productPriceLiveData.observe(viewLifecycleOwner) { productPrice ->
            price.showProductPrice(productPrice, view.findViewById(R.id.quickOpenComparePrice), view.findViewById(R.id.quickOpenPromoBanner))
        }
        // Enabled only for a non-null variant that is available for sale. A null flag counts as
        // unavailable.
        viewModel.selectedVariantLiveData.observe(viewLifecycleOwner) { variant ->
            doneButton.isEnabled = variant?.availableForSale == true
        }
        // All option views are rebuilt on each post, so the checked states come from the items,
        // not from earlier taps.
        viewModel.optionsLiveData.observe(viewLifecycleOwner) { items ->
            options.removeAllViews()
            items.forEach { option -> viewModel.optionViews(requireContext(), option).forEach(options::addView) }
        }
        // Any post on this event dismisses the dialog.
        viewModel.updateScreenEvent.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Any?> { dismiss() }) // called without a value
    }
}

/** The option's name and a choice per value: a tap picks the value on the view model (an unavailable one as such). */
fun BaseQuickOpenProductViewModel.optionViews(context: Context, option: QuickOpenProductOptionViewItem): List<View> = listOf(
    TextView(context).apply { text = option.name },
    RadioGroup(context).apply {
        orientation = RadioGroup.HORIZONTAL
        option.values.forEach { value ->
            addView(RadioButton(context).apply {
                text = value.name
                isChecked = value.isSelected
                // An unavailable value stays tappable but is dimmed to 0.4 alpha.
                alpha = if (value.isAvailableForPurchase) 1f else 0.4f
                setOnClickListener {
                    // The button's own check toggles at once. The view model's answer shows only
                    // when the options are posted again.
                    if (value.isAvailableForPurchase) onProductOptionValueClicked(option, value)
                    else onUnavailableOptionValueClicked(option, value)
                }
            })
        }
    }
)

/** The options of a [BaseQuickOpenProductViewModel] as rows of a list, each with its choices. */
class QuickOpenProductOptionsAdapter(private val viewModel: BaseQuickOpenProductViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Setting the list redraws every row, without a diff.
    var options: List<QuickOpenProductOptionViewItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Each row starts as an empty vertical LinearLayout and is filled on bind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView as LinearLayout) {
        // Clearing first keeps a recycled row from holding a previous option's views.
        removeAllViews()
        viewModel.optionViews(context, options[position]).forEach { addView(it) }
    }

    override fun getItemCount() = options.size
}

/** Shows the [ProductPrice] here: its compare-at price struck through in [comparePrice] when higher, its promo banner in [promoBanner]. */
fun TextView.showProductPrice(productPrice: ProductPrice?, comparePrice: TextView, promoBanner: TextView?) {
    // Hidden when there is no price. The compare-at view is hidden on every call, and
    // setProductPrice may show it again.
    isVisible = productPrice != null
    comparePrice.isVisible = false
    productPrice?.run {
        setProductPrice(product, variantPrice, variantCompareAtPrice, variantCompareAtPrefix, currency, promoBannerConfig, comparePriceView = comparePrice)
    }
    // The banner shows only when the promo engine is enabled and the text is not blank. Otherwise
    // it is hidden and keeps its old text and colors.
    val promo = productPrice?.promoBannerConfig?.takeIf { PromoEngineRepository.isEnabled && !it.text.isNullOrBlank() }
    // A null promoBanner view skips all banner work.
    promoBanner?.isVisible = promo != null
    promo?.let {
        promoBanner?.text = it.text
        promoBanner?.setTextColor(it.textColorInt)
        promoBanner?.setBackgroundColor(it.backgroundColorInt)
    }
}
