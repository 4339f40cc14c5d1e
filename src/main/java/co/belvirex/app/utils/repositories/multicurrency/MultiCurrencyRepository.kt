package co.belvirex.app.utils.repositories.multicurrency

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.orFalse
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object MultiCurrencyRepository : MultiCurrencyRepositoryInterface {

    private const val ILS = "ILS"
    private const val USD = "USD"
    private var selectedCountry: BelvirexCountry? = null
    private val ARABIC_CURRENCY_ARRAY = arrayOf(
        "DZD",
        "BHD",
        "XAF",
        "KMF",
        "DJF",
        "EGP",
        "ERN",
        "IQD",
        "JOD",
        "KWD",
        "LBP",
        "LYD",
        "MRO",
        "MAD",
        "OMR",
        "QAR",
        "SAR",
        "SOS",
        "SDG",
        "SYP",
        "TND",
        "AED",
        "YER",
        "PKR",
        "AFN",
        "MRU",
    )
    private val deviceLocales: Array<Locale> by lazy { Locale.getAvailableLocales() }
    /**
     * Keyed by currency code only, so the locale chosen on the first format for a code is kept for
     * later calls even if the selected country or device language changes.
     */
    private val numberFormatCache = mutableMapOf<String, NumberFormat>()


    override fun isEnabled(): Boolean {
        return BelvirexConfiguration.themeOptions?.enableMultiCurrency.orFalse()
    }

    override fun getAvailableCountries(): List<BelvirexCountry> {
        return BelvirexConfiguration.shop?.supportedCountries ?: emptyList()
    }

    private var persistedBelvirexCountry: BelvirexCountry?
        get() = PreferencesHelper.instance.belvirexCountry
        set(value) {
            PreferencesHelper.instance.belvirexCountry = value
        }

    private val shopDefaultCurrency: String
        get() = BelvirexConfiguration.shop?.defaultCountry?.currencyCode ?: USD

    private val shopDefaultCountry: String
        get() = BelvirexConfiguration.shop?.defaultCountry?.countryCode ?: "US"


    /**
     * Only the session selection is dropped here; the preference survives.
     */
    override fun init() {
        clear()

        if (!isEnabled()) {
            // When multi-currency is disabled, the shop default overwrites both the session and
            // the persisted country.
            resetCurrencyToDefault()
        }
    }

    /*
     *********************************
     *********************************
     ********** Public API ***********
     *********************************
     *********************************
     */

    override fun getCurrentSelectedCurrency(): String {
        val belvirexCountry = currentSelectedBelvirexCountry
        // A null or empty code falls back to the shop default, then USD.
        return belvirexCountry?.currencyCode.takeIf { !it.isNullOrEmpty() } ?: shopDefaultCurrency
    }

    override fun getCurrentSelectedCountry(): String {
        val belvirexCountry = currentSelectedBelvirexCountry
        return belvirexCountry?.countryCode.takeIf { !it.isNullOrEmpty() } ?: shopDefaultCountry
    }

    override fun updateSelectedCountry(belvirexCountry: BelvirexCountry) {
        // Writes preferences and session together, so later lookups stop at the session value.
        persistedBelvirexCountry = belvirexCountry
        selectedCountry = belvirexCountry
    }

    /**
     * The default argument makes this check the current selection, which can resolve and cache a
     * country.
     */
    fun isArabicCurrency(currencyCode: String = getCurrentSelectedCurrency()): Boolean {
        return ARABIC_CURRENCY_ARRAY.contains(currencyCode)
    }

    override fun resetApplication() {
        clear()
    }

    fun getSelectedCurrencyFormatter(): NumberFormat {
        return getCurrencyFormatter(getCurrentSelectedCurrency())
    }

    override fun isSelectedCurrencyCodeUSD(): Boolean {
        return getCurrentSelectedCurrency() == USD
    }

    override fun isSelectedCurrencyDefault(): Boolean {
        return getCurrentSelectedCurrency() == shopDefaultCurrency
    }

    override fun isCountryDefault(countryCode: String): Boolean {
        return shopDefaultCountry == countryCode
    }

    override fun formatCurrency(value: BigDecimal, currencyCode: String): String {
        val formatter = getCurrencyFormatter(currencyCode)
        return getFormattedAmount(value, currencyCode, formatter)
    }

    fun formatWithSelectedCurrency(value: BigDecimal): String {
        val formatter = getSelectedCurrencyFormatter()
        return getFormattedAmount(value, getCurrentSelectedCurrency(), formatter)
    }


    /*
     **********************************
     **********************************
     ********** Private API ***********
     **********************************
     **********************************
     */

    private fun clear() {
        selectedCountry = null
    }

    private fun getCurrencyFormatter(currencyCode: String): NumberFormat {
        return numberFormatCache.getOrPut(currencyCode) {
            val locale = getCurrencyCodeLocale(currencyCode)
            val formatter = NumberFormat.getCurrencyInstance(locale)
            formatter.apply {
                // The locale may come from another country or the device default, so the currency
                // is set explicitly. An unknown code throws IllegalArgumentException here, and
                // nothing is cached for it.
                currency = Currency.getInstance(currencyCode)
            }
        }
    }

    /**
     * Lookup order is session, then preferences, then device region, then shop default. A
     * preference hit or a region match is stored in the session, but the shop default is not.
     */
    private val currentSelectedBelvirexCountry: BelvirexCountry?
        get() {
            // Attempt to get selected country from the app session
            selectedCountry?.let {
                return it
            }

            // If still not found, attempt to get selected country from the persistence
            persistedBelvirexCountry?.let {
                selectedCountry = it
                return it
            }

            // If nothing works there, attempt to get the selected country from the current location
            val currCountry = Locale.getDefault().country.uppercase()
            val supportedCountry = BelvirexConfiguration.shop?.getCountry(currCountry)
            // The device region is used only when multi-currency is enabled and the shop supports
            // that country. It is never written to preferences.
            if (isEnabled() && supportedCountry != null) {
                selectedCountry = supportedCountry
            }

            // If still nothing works, return the default Belvirex country
            return selectedCountry ?: BelvirexConfiguration.shop?.defaultCountry
        }

    /**
     * Gets the currency symbol for the user's selected currency code
     */
    private fun getCurrencySymbol(currencyCode: String = getCurrentSelectedCurrency()): String {
        return Currency.getInstance(currencyCode).symbol
    }

    /**
     * Returns whether the user's selected currency code is ILS
     */
    private fun isCurrencyCodeILS(currencyCode: String = getCurrentSelectedCurrency()): Boolean {
        return currencyCode == ILS
    }

    /**
     * Get the locale for the user's currency code
     *
     * Because Currency has no locale binding for their currency mapping,
     * a locale must be chosen and matched from the basis of their selected currency
     * code and implicit device language.
     */
    private fun getCurrencyCodeLocale(currencyCode: String): Locale {
        // Example: with EUR, selected country FR and device language fr, this keeps fr_FR and its
        // variants.
        val localesMatchingCurrency = getLocalesMatchingCurrencyCode(currencyCode)
        val foundLocales = localesMatchingCurrency.filter {
            it.country == getCurrentSelectedCountry() && Locale.getDefault().language == it.language
        }

        // Among matches, a locale whose variant is not POSIX is preferred.
        return foundLocales.firstOrNull { it.variant != "POSIX" } // We try to skip POSIX as defaults
            ?: foundLocales.firstOrNull() // Otherwise, let's get the default if nothing's found
            ?: fallbackCurrentCurrencyLocale(localesMatchingCurrency) // Final fallback will either find a fallback in other countries sharing currency or just local
    }

    /**
     * Fallback locale for when for some reason we can't find the user's locale,
     * we can ultimately try to define a locale based on their selected currency. However,
     * it is strictly a "fallback" solution that is more a shot in the dark than anything else
     *
     * Looks through the locales matching the currency for one whose currency symbol
     * is not the selected currency code.
     */
    private fun fallbackCurrentCurrencyLocale(localesMatchingCurrentCurrency: List<Locale>): Locale {
        // This compares against the selected currency code rather than the code being formatted.
        // It picks the first locale whose symbol is not that code's text, such as "$" rather than
        // "USD".
        val locale = localesMatchingCurrentCurrency.find { locale ->
            try {
                // This throws for locales without a country; such locales count as non-matches.
                val currency = Currency.getInstance(locale)
                currency.symbol != getCurrentSelectedCurrency()
            } catch (e: IllegalArgumentException) {
                false
            }
        }

        return locale
            ?: localesMatchingCurrentCurrency.firstOrNull() // Try to find a fallback among different locales
            ?: Locale.getDefault() // Last attempt at default
    }

    /**
     * Get all device locales matching the given currency code
     */
    private fun getLocalesMatchingCurrencyCode(currencyCode: String): List<Locale> {
        // Scans every available locale, so the result is empty when no locale uses the code.
        return deviceLocales.filter { locale ->
            try {
                val currency = Currency.getInstance(locale)
                currency.currencyCode == currencyCode
            } catch (e: IllegalArgumentException) {
                false // If there's a failure, we will assume that the country does not apply and return false
            }
        }
    }

    /**
     * Formatted amount for the selected currency
     * Attempts to parse the specific currency code to return a non standard(but prevalent, interlinked currency formatting)
     */
    private fun getFormattedAmount(value: BigDecimal, currencyCode: String, monetaryFormatter: NumberFormat): String {
        // ILS is checked before the Arabic list. Both branches round half-up to two decimals and
        // skip grouping: 1234.5 SAR gives "SAR 1234.50", and ILS gives "<symbol> 1234.50".
        return if (isCurrencyCodeILS(currencyCode)) {
            "${getCurrencySymbol(currencyCode)} ${value.setScale(2, RoundingMode.HALF_UP)}"
        } else if (isArabicCurrency(currencyCode)) {
            // Add a space between arabic currency code and value to fix glued format
            "$currencyCode ${value.setScale(2, RoundingMode.HALF_UP)}"
        } else {
            monetaryFormatter.format(value)
        }
    }

    private fun resetCurrencyToDefault() {
        BelvirexConfiguration.shop?.defaultCountry?.let {
            updateSelectedCountry(it)
        }
    }
}
