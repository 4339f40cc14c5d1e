/*
 * Models a shipping field check as Valid or one of two Invalid cases, each carrying a string
 * resource for its error message.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.R

sealed class ShippingFieldValidation {

    object Valid : ShippingFieldValidation()

    sealed class Invalid(open val errorMessageRes: Int) : ShippingFieldValidation() {

        object StoreDoesNotShipToCountry : Invalid(R.string.address_error_does_not_ship_to_country)

        /**
         * Unlike the store-wide case, the caller supplies the message resource here.
         */
        data class ProductDoesNotShipToCountry(override val errorMessageRes: Int) : Invalid(errorMessageRes)
    }

}
