/*
 * Defines fixed sample data as persistent immutable lists: variant names, reward options, payment
 * methods, wishlists and countries.
 */
package co.belvirex.commonuicompose.data

import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commonuicompose.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Plain color names used as variant labels.
 */
internal val dummyVariants = persistentListOf("Blue", "Green", "Yellow", "Purple")

/**
 * Only the last option sets isLocked to true, and none sets trailingText, so the first three stay
 * unlocked and every trailingText stays null.
 */
internal val dummyRewardOptions = persistentListOf(
    RewardOption(
        mainText = "10% OFF",
        supportingText = "2500 points",
    ),
    RewardOption(
        mainText = "35% OFF",
        supportingText = "5000 points",
    ),
    RewardOption(
        mainText = "45% OFF",
        supportingText = "7500 points",
    ),
    RewardOption(
        mainText = "65% OFF",
        supportingText = "10000 points",
        isLocked = true,
    ),
)

/**
 * Each entry pairs a drawable resource id with a display label, passed by position in the order
 * PaymentMethod declares them.
 */
internal val dummyPaymentMethods = persistentListOf(
    PaymentMethod(R.drawable.ic_credit_card, "Pay with Credit Card"),
    PaymentMethod(R.drawable.ic_shoppay, "Pay with Shop Pay"),
    PaymentMethod(R.drawable.ic_pay_pal, "Pay with PayPal"),
    PaymentMethod(R.drawable.googleg_standard_color_18, "Pay with Google Pay"),
    PaymentMethod(R.drawable.ic_amazon_pay, "Pay with Amazon Pay"),
)

/**
 * Item counts are 0, 4 and 6, so the first wishlist is empty; all three share the placeholder
 * image.
 */
internal val dummyWishlists = persistentListOf(
    WishList(
        image = R.drawable.placeholder,
        name = "Summer 2021",
        items = persistentListOf(),
    ),
    WishList(
        image = R.drawable.placeholder,
        name = "Workout Outfits",
        items = persistentListOf("1", "2", "3", "4"),
    ),
    WishList(
        image = R.drawable.placeholder,
        name = "Winter Favs",
        items = persistentListOf("1", "2", "3", "4", "5", "6"),
    ),
)

/**
 * Each country has exactly one language code next to its currency code and symbol.
 */
internal val dummyCountries = persistentListOf(
    BelvirexCountry(countryCode = "AE", currencyCode = "AED", currencySymbol = "د.إ", availableLanguages = listOf("AR")),
    BelvirexCountry(countryCode = "US", currencyCode = "USD", currencySymbol = "$", availableLanguages = listOf("EN")),
    BelvirexCountry(countryCode = "ES", currencyCode = "EUR", currencySymbol = "€", availableLanguages = listOf("ES")),
)
