/*
 * Runs one query for the shop's name, primary domain, payment country and localization, and builds
 * the app's shop model from the answer. countryFields and toCountry work as a pair: toCountry
 * reads only the fields that countryFields selects.
 */
package co.belvirex.app.utils.dataSources.shopify.shop

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.commerce.BelvirexShop
import com.shopify.buy3.Storefront

/**
 * The merchant's shop over the Storefront API: its name and domain, and the countries it sells in (currency,
 * languages); the default country is the one of its payment settings.
 */
object ShopifyShopDataSource {

    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper

    suspend fun fetchShop(): BelvirexShop {
        // Built with Storefront.query directly rather than performQueryWithCheckoutCountry, so no
        // country context is added.
        val root = shopifyHelper.performQuery(Storefront.query { root ->
            root.shop { it.name().primaryDomain { d -> d.url() }.paymentSettings { p -> p.countryCode().currencyCode() } }
                .localization { it.availableCountries(::countryFields).country(::countryFields) }
        })
        val countries = root.localization.availableCountries.map(::toCountry)
        // The default country is the available country whose code matches the payment settings'
        // country. When none matches, for example a payment country missing from the list, the
        // localization's current country is used.
        return BelvirexShop(
            name = root.shop.name,
            defaultCountry = countries.find { it.countryCode == root.shop.paymentSettings.countryCode.name } ?: toCountry(root.localization.country),
            supportedCountries = countries,
            domainUrl = root.shop.primaryDomain.url
        )
    }

    private fun countryFields(c: Storefront.CountryQuery) {
        c.isoCode().currency { it.isoCode().symbol() }.availableLanguages { it.isoCode() }
    }

    private fun toCountry(c: Storefront.Country) =
        BelvirexCountry(c.isoCode.name, c.currency.isoCode.name, c.currency.symbol, c.availableLanguages.map { it.isoCode.name })
}
