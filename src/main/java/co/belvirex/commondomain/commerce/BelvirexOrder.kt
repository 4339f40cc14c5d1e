package co.belvirex.commondomain.commerce

import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * totalPrice is a BigDecimal so amounts keep exact decimals; read it together with
 * currencyIsoCode.
 */
data class BelvirexOrder(
//    Date and time the order was processed.
    val processedAt: DateTime,

//    This is the product title of each item in each line.
    val lineItemTitles: MutableList<String>,

//    This is the total price of the order.
    val totalPrice: BigDecimal,

//    This is the currency code the user placed the order in.
    val currencyIsoCode: String,

//    URL of the order status page.
    val statusUrl: String
)
