// Stand-in for CountryPicker (com.mukesh.countrypicker), which no registry serves: countries by ISO code, with the
// flag drawable "flag_<iso>" of the app's resources (0 when there is none).
package com.mukesh.countrypicker

import android.content.Context
import java.util.Locale

class Country(val code: String, val name: String, val flag: Int)

class CountryPicker private constructor(private val context: Context) {
    fun getCountryByISO(countryIsoCode: String): Country? {
        val code = countryIsoCode.uppercase(Locale.ROOT)
        if (code !in Locale.getISOCountries()) return null
        val flag = context.resources.getIdentifier("flag_" + code.lowercase(Locale.ROOT), "drawable", context.packageName)
        return Country(code, Locale("", code).displayCountry, flag)
    }

    class Builder {
        private var context: Context? = null

        fun with(context: Context) = apply { this.context = context }
        fun build() = CountryPicker(requireNotNull(context))
    }
}
