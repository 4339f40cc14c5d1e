package co.belvirex.app.models.sailthru.marketing

/** Whether a shopper's email gets marketing without asking: in opt-in countries (EEA, UK, Switzerland, Canada) it starts opted out. */
object EmailMarketingValidator {
    private val optInCountries = setOf(
        "AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU",
        "LV", "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK", "GB", "CH", "CA"
    )

    fun getEmailMarketingStatus(countryCode: String): OptOutStatus =
        if (countryCode.uppercase() in optInCountries) OptOutStatus.BASIC else OptOutStatus.NONE
}
