/*
 * Opens the gift card input dialog when invoked. It takes the message, an optional PIN hint and
 * the color from ThemeOptions, shows the dialog through DialogHelper and stores the returned
 * binding on the fragment. Apply sends the entered code and PIN to the fragment's view model, with
 * an empty string when there is no PIN.
 */
package co.belvirex.app.cart.modules.cart

import android.app.Activity

import co.belvirex.app.cart.R
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.repositories.giftcard.GiftCardRepository
import co.belvirex.commondomain.themeoptions.ThemeOptions

internal class CartFragmentShowGiftCardButtonObserverClosure(private val themeOptions: ThemeOptions?, private val cartFragment: CartFragment) : Function0<Unit> {
  override fun invoke() {
    // A null, empty or whitespace-only theme message falls back to the default gift card
    // description.
    val giftCardMessage = themeOptions?.giftCardMessage?.takeIf { it.isNotBlank() }
        ?: cartFragment.getString(R.string.checkout_delivery_gift_card_description)
    // A new GiftCardRepository is queried on each call, and the second field gets a hint only when
    // a PIN is required.
    val placeholder = if (GiftCardRepository().isPinRequired()) cartFragment.getString(R.string.checkout_delivery_gift_card_pin_hint)
        else null
    val color = themeOptions?.giftCardBackground
    // With no attached activity, no dialog is shown and inputDialogBinding keeps its previous
    // value.
    cartFragment.activity?.let { activity ->
      this.cartFragment.inputDialogBinding = DialogHelper.inputDialog(
          activity = activity as Activity,
          text = giftCardMessage,
          primaryButtonText = cartFragment.getString(R.string.action_apply),
          color = color,
          backgroundImageId = R.drawable.background_gift_card,
          editTextHint = cartFragment.getString(R.string.checkout_delivery_gift_card_hint),
          onApplyListener = { cartFragment.viewModel.applyGiftCard(it.first, it.second.orEmpty()) },
          editTextHint2 = placeholder,
          themeV2Colors = cartFragment.themeV2Colors
      )
    }
  }
}
