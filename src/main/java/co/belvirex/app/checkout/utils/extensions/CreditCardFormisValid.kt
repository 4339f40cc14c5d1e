/*
 * Gives CreditCardForm a stricter check than its own card flag.
 */
package co.belvirex.app.checkout.utils.extensions

import co.belvirex.utilities.extensions.kotlin.isNotNull

import com.devmarvel.creditcardentry.library.CreditCardForm

fun CreditCardForm.isValid(): Boolean {
    // Null or whitespace-only security code or number fails: null == true is false.
    val valid = isCreditCardValid
            && creditCard.expMonth.isNotNull()
            && creditCard.expYear.isNotNull()
            && creditCard.securityCode?.isNotBlank() == true
            && creditCard.cardNumber?.isNotBlank() == true

    return valid
}
