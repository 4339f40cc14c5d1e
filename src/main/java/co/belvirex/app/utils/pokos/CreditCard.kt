/*
 * Holds card details and derives display text from them: the last four characters of the number
 * and an MM/YY expiry string.
 */
package co.belvirex.app.utils.pokos

import androidx.annotation.DrawableRes

data class CreditCard(
    val expiryMonth: Int,
    val expiryYear: Int,
    val cvv: String,
    val cardNumber: String,
    val firstName: String? = null,
    val lastName: String? = null,
    @DrawableRes val cardImage: Int? = null,
) {
    // Last four digits of the card number
    val lastFourDigits: String
        get() = if (cardNumber.length > 4) {
            cardNumber.substring(cardNumber.length - 4)
        } else {
            // Numbers of four or fewer characters are returned whole.
            cardNumber
        }

    val expiryDate: String?
        get() = try {
            // Pads the month to two digits and keeps the year's last two characters, so month 3
            // and year 7 give "03/7".
            val formattedMonth = String.format("%02d", expiryMonth)
            val last2Digits = expiryYear.toString().takeLast(2)
            "$formattedMonth/$last2Digits"
        } catch (e: Exception) {
            null
        }
}
