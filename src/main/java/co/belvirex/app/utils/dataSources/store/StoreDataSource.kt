package co.belvirex.app.utils.dataSources.store

import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

/** A merchant's own shipping rules, checked on top of the shop's. */
abstract class StoreDataSource(
    protected val belvirexConfiguration: BelvirexConfigurationInterface
) {
    open fun customValidation(countryCode: String): ShippingFieldValidation = ShippingFieldValidation.Valid
}
