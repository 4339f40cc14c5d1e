/*
 * Upper-cases a gift card message using locale-independent ROOT rules. Null stays null.
 */
package co.belvirex.app.cart.modules.cart

import java.util.Locale

object CartViewModelGetGiftCardMessageClosure : Function1<String?, String?> {
    override fun invoke(p1: String?): String? {
        return p1?.uppercase(Locale.ROOT)
    }
}
