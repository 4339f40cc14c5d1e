package co.belvirex.app.checkout.modules.processing

import android.app.Activity
import android.content.Context
import co.belvirex.app.utils.helpers.PreferencesHelper
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.utils.adapters.ReviewProductsAdapter
import co.belvirex.app.checkout.utils.enums.CheckoutState
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commonui.enums.AddressableActivities
import com.bumptech.glide.Glide

/** The end of a checkout (extra "paymentType"): completes it (a card payment's 3-D Secure challenge shown when asked), then shows the order's items or those out of stock. */
class ProcessingActivity : BaseToolbarActivity() {

    private val viewModel: ProcessingViewModel by lazy { createViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_processing)
        val title = findViewById<TextView>(R.id.processingTitle)
        val progress = findViewById<View>(R.id.processingProgress)
        val adapter = ReviewProductsAdapter(Glide.with(this))
        findViewById<RecyclerView>(R.id.processingProducts).apply {
            layoutManager = LinearLayoutManager(this@ProcessingActivity)
            this.adapter = adapter
        }
        findViewById<Button>(R.id.processingDone).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        viewModel.checkoutStateLiveData.observe(this) { state ->
            progress.visibility = if (state == CheckoutState.PROCESSING) View.VISIBLE else View.GONE
            if (state == CheckoutState.COMPLETE) {
                presentContactSharing()
                askForReview()
            }
            title.setText(
                when (state) {
                    CheckoutState.COMPLETE -> R.string.checkout_complete
                    CheckoutState.OUT_OF_STOCK -> R.string.checkout_out_of_stock
                    else -> R.string.checkout_processing
                }
            )
        }
        viewModel.productsLiveData.observe(this) { adapter.products = it.orEmpty() }
        viewModel.errorLiveEvent.observe(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show(); finish() }
        viewModel.userErrorLiveEvent.observe(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show(); finish() }
        viewModel.showSecurePaymentChallengeLiveData.observe(this) { url ->
            startActivity(AddressableActivities.CHECKOUT_CHALLENGE_ACTIVITY.getIntentFor(packageName).putExtra("url", url))
        }
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            viewModel.setup(intent.getSerializableExtra("paymentType") as? PaymentType)
        }
    }

    /** After the first order, the referral's contact sharing presents itself once when the settings say so; the purchase is marked after that check. */
    private fun presentContactSharing() {
        val present = viewModel.shouldAutoPresentContactSharing()
        PreferencesHelper.getInstance().hasMadeFirstPurchase = true
        if (present) BelvirexBaseApplication.instance.referralFeature.referralNavigator.navigateToReferralActivity(this, null, null, null)
    }

    /** After an order, Google Play's in-app review once (when the theme has it on): whether Play showed it is logged. */
    private fun askForReview() {
        if (!viewModel.shouldShowReviewDialog()) return
        PreferencesHelper.getInstance().hasSeenInAppReviewDialog = true
        val reviewManager = reviewManagerFactory(this)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(this, request.result).addOnCompleteListener { viewModel.logInAppReviewPrompted(it.isSuccessful) }
            } else {
                viewModel.logInAppReviewPrompted(false)
            }
        }
    }

    companion object {
        /** Google Play's review manager: Play hosts the review (a test hands in Play's FakeReviewManager). */
        var reviewManagerFactory: (Context) -> ReviewManager = ReviewManagerFactory::create
    }
}
