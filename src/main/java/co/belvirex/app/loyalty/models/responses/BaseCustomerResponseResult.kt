package co.belvirex.app.loyalty.models.responses

import co.belvirex.commondomain.models.Loyalty

/** A loyalty provider's answer with the customer's account. */
abstract class BaseCustomerResponseResult {
    abstract fun getLoyalty(): Loyalty?
}
