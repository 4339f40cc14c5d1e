package co.belvirex.app.modules.quickopenproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.belvirex.app.R
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

/** The dialog of a [BaseQuickOpenProductViewModel]: the product, a choice per option, and the done button subclasses label. */
abstract class BaseQuickOpenProductDialogFragment : DialogFragment() {

    abstract val viewModel: BaseQuickOpenProductViewModel
    lateinit var doneButton: MaterialButton

    /** Reads the fragment's arguments into the view model. */
    abstract fun processArguments()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_quick_open_product, container, false)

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
        viewModel.productLiveData.observe(viewLifecycleOwner) { product ->
            title.text = product.title
            Glide.with(this).load(product.getImageUrl(viewModel.selectedVariant, false)).into(image)
        }
        viewModel.productPriceLiveData.observe(viewLifecycleOwner) { productPrice ->
            price.text = productPrice?.variantPrice?.let {
                MultiCurrencyRepository.formatCurrency(it, productPrice.currency ?: MultiCurrencyRepository.getCurrentSelectedCurrency())
            }
        }
        viewModel.selectedVariantLiveData.observe(viewLifecycleOwner) { variant ->
            doneButton.isEnabled = variant?.availableForSale == true
        }
        viewModel.optionsLiveData.observe(viewLifecycleOwner) { items ->
            options.removeAllViews()
            items.forEach { option ->
                options.addView(TextView(requireContext()).apply { text = option.name })
                val group = RadioGroup(requireContext()).apply { orientation = RadioGroup.HORIZONTAL }
                option.values.forEach { value ->
                    group.addView(RadioButton(requireContext()).apply {
                        text = value.name
                        isChecked = value.isSelected
                        alpha = if (value.isAvailableForPurchase) 1f else 0.4f
                        setOnClickListener {
                            if (value.isAvailableForPurchase) viewModel.onProductOptionValueClicked(option, value)
                            else viewModel.onUnavailableOptionValueClicked(option, value)
                        }
                    })
                }
                options.addView(group)
            }
        }
        viewModel.updateScreenEvent.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Any?> { dismiss() }) // called without a value
    }
}
