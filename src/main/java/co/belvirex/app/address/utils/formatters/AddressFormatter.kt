/*
 * Looks up the address's country among the given ones. When that country's form has province
 * options, it matches the address's state or province to an option by label or code.
 */
package co.belvirex.app.address.utils.formatters

import co.belvirex.app.address.models.Address
import co.belvirex.app.address.utils.enums.ShippingFieldType
import co.belvirex.app.address.utils.pokos.CountryItem

/** Fits a geocoded address to its country's form: the province the form offers, else the city. */
class AddressFormatter {

    fun provinceCityFormatter(address: Address, countries: List<CountryItem>): Address {
        val fields = countries.firstOrNull { it.countryCode == address.country }?.fields.orEmpty()
        val provinceOptions = fields.firstOrNull { it.type == ShippingFieldType.PROVINCE }?.options.orEmpty()
        if (provinceOptions.isEmpty()) return address

        // Matching ignores case: a state of "ca" matches an option with code CA and becomes that
        // option's label.
        val matching = provinceOptions.firstOrNull { option ->
            listOfNotNull(address.state, address.province).any { it.equals(option.label, true) || it.equals(option.code, true) }
        }
        // With no match the state is kept. The city falls back to the province only when the
        // country offers province options.
        return address.copy(state = matching?.label ?: address.state, city = address.city ?: address.province)
    }
}
