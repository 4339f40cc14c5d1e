/*
 * Builds the dialog texts from string resources and shows an AlertDialog. Sign in opens the
 * authentication screen with the product analytics model and payment type attached. Cancel clears
 * the items held by the gated login repository. That repository comes with each call, while texts,
 * labels and colours come from the constructor's dependencies.
 */
package co.belvirex.app.utils.usecases

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.R
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.pokos.usergating.GatedLoginData
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.belvirex.tracker.events.AccountCreateSource

/** Asks a guest of a store that requires signing in to sign in before adding to the cart. */
class ShowGatedLoginDialogUseCase(
    private val resourceRepository: ResourceRepositoryInterface,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface,
    private val themeV2Colors: ThemeV2Colors
) {

    /**
     * Must run on the UI thread with a live activity, since it shows a dialog at once. The
     * launcher is optional.
     */
    operator fun invoke(
        activity: Activity,
        accountCreateSource: AccountCreateSource,
        productAnalyticsModel: ProductAnalyticsModel?,
        gatedLoginRepository: GatedLoginRepositoryInterface,
        paymentType: PaymentType?,
        userAuthenticationLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // The message embeds the store's own add-to-cart label, add_to_bag for one store and
        // add_to_cart for others, so the wording matches the button the shopper pressed.
        val data = GatedLoginData(
            title = resourceRepository.getString(R.string.gated_login_title),
            message = resourceRepository.getString(
                R.string.gated_login_message, resourceRepository.getString(shopifyStoreRepository.addToCartRes)
            ),
            leftButtonText = resourceRepository.getString(R.string.gated_login_cancel),
            rightButtonText = resourceRepository.getString(R.string.common_sign_in),
            paymentType = paymentType
        )
        // Only the Cancel button clears pending items. Dismissing the dialog with back or an
        // outside touch does not, so those items stay.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(data.title)
            .setMessage(data.message)
            .setNegativeButton(data.leftButtonText) { _, _ -> gatedLoginRepository.clearPendingItems() }
            .setPositiveButton(data.rightButtonText) { _, _ ->
                val intent = UserAuthenticationNavigator.getIntent(activity.packageName, accountCreateSource)
                    .putExtra("product_analytics_model", productAnalyticsModel)
                    .putExtra("paymentType", data.paymentType)
                // With a launcher, the result goes to its callback. Without one, the result goes
                // to the activity's onActivityResult under GATED_LOGIN_REQUEST_CODE, which the
                // activity must check.
                userAuthenticationLauncher?.launch(intent) ?: activity.startActivityForResult(intent, GATED_LOGIN_REQUEST_CODE)
            }
            .show()
        // Buttons exist only after show(), so the brand colour is applied here. The safe call
        // covers a missing button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(themeV2Colors.brandPrimaryColor(activity))
    }

    companion object {
        /**
         * Request code for the startActivityForResult path. A result carrying it comes from this
         * dialog's sign-in.
         */
        const val GATED_LOGIN_REQUEST_CODE = 1066
    }
}
