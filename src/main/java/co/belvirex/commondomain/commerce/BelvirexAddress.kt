/*
 * Holds a postal address whose parts are mostly optional and builds display text from them: a
 * trimmed full name, a multi-line address, and the two joined together. It also resolves a country
 * code, preferring the stored code and otherwise matching the country name against locale display
 * names.
 */
package co.belvirex.commondomain.commerce

import java.util.Locale

data class BelvirexAddress(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val street: String = "",
    val unit: String? = null,
    val city: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    val countryName: String? = null,
    val countryCode: String? = null,
    val zipcode: String? = null,
    val phone: String? = null,
    val company: String? = null,
    val customerId: Int? = null
) {
    /**
     * Missing names become empty, and trim drops the joining space when one or both names are
     * absent.
     */
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim()
    val address: String
        get() {
            val streetAndUnit = when {
                street.isNotBlank() && !unit.isNullOrBlank() -> "$street, $unit\n"
                street.isNotBlank() -> "$street\n"
                else -> ""
            }
            // For example, city Austin and state TX give "Austin, TX "; blank parts add nothing,
            // so no stray commas appear.
            val cityState = "${if (!city.isNullOrBlank()) "$city, " else ""}${if (!state.isNullOrBlank()) "$state " else ""}"
            return "$streetAndUnit$cityState${renamePalestine()} ${zipcode ?: ""}"
        }
    val addressWithName: String
        get() {
            return "$fullName\n$address"
        }

    fun safeCountryCode(): String? {
        // An empty code is treated like null and triggers the name lookup.
        return countryCode?.takeIf { it.isNotEmpty() } ?: getLocaleCountryCode(countryName)
    }

    // Finds the ISO code whose display name matches the country name, defaulting to "US".
    private fun getLocaleCountryCode(countryName: String?): String {
        return countryName?.let {
            // displayCountry uses the default locale, so a match depends on the language the name
            // is written in.
            Locale.getISOCountries().firstOrNull { iso -> Locale("", iso).displayCountry.equals(it, ignoreCase = true) }
        } ?: "US"
    }

    /**
     * Replaces the two listed names with one display name; other names pass through unchanged, and
     * null becomes an empty string.
     */
    private fun renamePalestine(): String {
        return if (countryName == "Palestinian Territory, Occupied" || countryName == "Palestinian") {
            "Palestinian Territories"
        } else {
            countryName ?: ""
        }
    }
}
