// Stand-in for the Shopify Mobile Buy SDK's card vault client (com.shopify.buy3.CardClient), which no registry serves:
// posts the card to the shop's card vault (its paymentSettings.cardVaultUrl) and answers the vault session id that a
// checkout's card payment names instead of the card.
package com.shopify.buy3

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class CardClient(private val httpCallFactory: Call.Factory = OkHttpClient()) {

    fun vault(creditCard: CreditCard, vaultServerUrl: String): CreditCardVaultCall {
        val card = JsonObject().apply {
            addProperty("number", creditCard.number)
            addProperty("first_name", creditCard.firstName)
            addProperty("last_name", creditCard.lastName)
            addProperty("month", creditCard.expireMonth)
            addProperty("year", creditCard.expireYear)
            addProperty("verification_value", creditCard.verificationCode)
        }
        val body = JsonObject().apply { add("credit_card", card) }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return CreditCardVaultCall(httpCallFactory.newCall(Request.Builder().url(vaultServerUrl).post(body).build()))
    }
}

data class CreditCard(
    val firstName: String,
    val lastName: String,
    val number: String,
    val expireMonth: String,
    val expireYear: String,
    val verificationCode: String?
)

class CreditCardVaultCall internal constructor(private val call: Call) {
    val isCanceled: Boolean get() = call.isCanceled()

    fun cancel() = call.cancel()

    fun enqueue(callback: (CardVaultResult) -> Unit): CreditCardVaultCall {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback(CardVaultResult.Failure(e))

            override fun onResponse(call: Call, response: Response) = callback(response.use {
                val id = runCatching { JsonParser.parseString(it.body?.string().orEmpty()).asJsonObject.get("id")?.asString }.getOrNull()
                if (it.isSuccessful && id != null) CardVaultResult.Success(id) else CardVaultResult.Failure(IOException("Card vault answered HTTP ${it.code}"))
            })
        })
        return this
    }
}

sealed class CardVaultResult {
    class Success(val token: String) : CardVaultResult()
    class Failure(val exception: Exception) : CardVaultResult()
}
