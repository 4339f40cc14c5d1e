/*
 * Fills the contact section with the signed-in email, or with a sign-in prompt that calls
 * onSignInClicked on tap.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.checkout.utils.listeners.SessionListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The shopper's email, or a way to sign in. */
class SessionViewHolder(parent: ViewGroup, private val listener: SessionListener, themeV2Colors: ThemeV2Colors) :
    CheckoutSectionViewHolder(parent, themeV2Colors) {

    /**
     * show returns Unit, never null, so the elvis branch runs only when userEmail is null; an
     * email row gets no tap action.
     */
    fun bind(item: CheckoutItem.Session) = item.userEmail?.let { show(R.string.checkout_contact, listOf(it)) }
        ?: show(R.string.checkout_contact, listOf(itemView.context.getString(R.string.checkout_sign_in)), listener::onSignInClicked)
}
