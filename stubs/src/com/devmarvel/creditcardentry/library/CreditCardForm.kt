// Stand-in for creditcardentry's CreditCardForm (com.devmarvel.creditcardentry.library), which no registry serves:
// a card-number, expiry (MM/YY) and security-code form whose card passes when the number passes the Luhn check
// and the expiry is a month that has not passed; the card-valid callback hears each change that leaves it valid.
package com.devmarvel.creditcardentry.library

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import java.util.Calendar

fun interface CardValidCallback {
    fun cardValid(card: CreditCard)
}

class CreditCard(val cardNumber: String?, val securityCode: String?, val expMonth: Int?, val expYear: Int?)

class CreditCardForm @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val number = field("Card number")
    private val expiry = field("MM/YY")
    private val code = field("CVV")

    private var cardValidCallback: CardValidCallback? = null

    private fun field(hint: String) = EditText(context).apply {
        this.hint = hint
        inputType = InputType.TYPE_CLASS_NUMBER
        addView(this)
        addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable?) {
                if (isCreditCardValid) cardValidCallback?.cardValid(creditCard)
            }
        })
    }

    fun setOnCardValidCallback(callback: CardValidCallback?) {
        cardValidCallback = callback
    }

    val creditCard: CreditCard
        get() {
            val parts = expiry.text.split("/")
            return CreditCard(
                number.text.toString().filter { it.isDigit() },
                code.text.toString(),
                parts.getOrNull(0)?.trim()?.toIntOrNull(),
                parts.getOrNull(1)?.trim()?.toIntOrNull()?.let { if (it < 100) 2000 + it else it },
            )
        }

    val isCreditCardValid: Boolean
        get() {
            val card = creditCard
            val digits = card.cardNumber.orEmpty()
            val month = card.expMonth ?: return false
            val year = card.expYear ?: return false
            val now = Calendar.getInstance()
            val luhn = digits.reversed().mapIndexed { i, c ->
                val d = c - '0'
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum() % 10 == 0
            return digits.length in 12..19 && luhn && month in 1..12 &&
                (year > now.get(Calendar.YEAR) || year == now.get(Calendar.YEAR) && month >= now.get(Calendar.MONTH) + 1)
        }
}
