/*
 * Collects fixed values for store commerce code: store handle strings, an API version string,
 * query and page size limits, and lookup collections for sizes, product options, discount codes
 * and country codes. The numbers and single strings are const val, while the collections are
 * ordinary properties created when the object is first accessed.
 */
package co.belvirex.app.utils.constants

object ShopifyConstants {
    const val SHOPIFY_GRAPHQL_VERSION = "2024-04"
    const val DRESS_BARN_SHOPIFY_STORE = "dressbarnonline-dev"
    const val FASHION_NOVA_SHOPIFY_STORE = "fnova"
    const val FASHION_NOVA_DEV_SHOPIFY_STORE = "fnovadev2"
    const val CULTURE_KINGS_AU_STORE = "culture-kings-2"
    const val CULTURE_KINGS_NZ_STORE = "culture-kings-nz"
    const val CULTURE_KINGS_US_STORE = "culture-kings-us"
    const val CULTURE_KINGS_UAT_STORE = "culture-kings-uat"
    const val URBAN_PLANET_SHOPIFY_STORE = "urbanplanet"
    const val I_SAW_IT_FIRST_LONDON_SHOPIFY_STORE = "isawitfirst-london"
    const val PLUS_SIZE = "plus"
    const val DEFAULT_TITLE = "Default Title"
    const val SHORT_DEFAULT_TITLE = "Default"

    // Dynamic product settings
    const val MINIMUN_DYNAMIC_PRODUCT_SETTINGS_GALLERY_IMAGES = 2
    const val QUERY_LIMIT = 250
    const val IDEAL_VIDEO_RESOLUTION = 720
    const val DOSE_OF_COLORS_SHOPIFY_STORE = "dose-of-colors"
    const val CLAROSA_SHOPIFY_STORE = "clarosafr"
    const val UBER_CHIC_STORE = "uberchicbeauty"
    const val THE_AYURVEDA_EXPERIENCE = "theayurveda-experience"
    const val KIRILL_SHOPIFY_STORE = "assholesliveforever-com"

    const val FILTERED_SHIPPING_RATE = "FREE Employee HQ Pickup"

    const val LE_CLUB_LEADER_PRICE = "leader-price-dev"
    const val BEAUTY_TAG = "Beauty"

    const val PAGE_SIZE = 12
    const val MAX_COLLECTION_PRODUCTS = 3
    const val MAX_COLLECTIONS = 100
    const val MAX_COLLECTION_PRODUCTS_IN_BLOCK = 12
    const val MAX_COLLECTION_IDS = 100
    const val MAX_NUMBER_OF_COLLECTIONS_FOR_LIST = 50
    const val MAX_RECENTLY_REVIEWED_ITEMS = 20

    const val MAX_VARIANTS = 250
    const val MAX_IMAGES = 100
    const val MAX_SELLING_PLANS = 10
    const val MAX_VARIANT_SELLING_PLANS = 10
    const val MAX_MEDIA = 20
    const val MAX_DISCOUNT_APPLICATIONS = 250
    const val MAX_LINE_ITEMS = 250
    const val MAX_ORDERS = 10
    const val MAX_ORDER_LINE_ITEMS = 10
    const val MAX_SELLING_PLANS_GROUPS = 10
    const val MAX_SELLING_PLAN_ALLOCATIONS = 250
    const val CULTURE_KINGS_FORCE_SOLD_OUT_TAG = "marketing:force-sold-out"

    /**
     * A Set of two exact strings; contains is case-sensitive, so callers must match the stored
     * upper-case form.
     */
    val fashionNovaEmployeeDiscounts = setOf("2801NOVA", "12589NOVA")
    /**
     * A List rather than a Set, so contains scans it in order. Several labels repeat, such as 1X
     * four times; a contains check gives the same answer either way, but size and iteration
     * include the repeats. Entries mix letter, numeric and number-letter labels, all matched as
     * exact strings.
     */
    val plusSizes = listOf(
        "XXXL",
        "2X/3X",
        "Plus",
        "38",
        "4X",
        "42",
        "1X/2X",
        "3X/4X",
        "XL/1X",
        "XXL",
        "3X",
        "XXXXL",
        "2X",
        "44",
        "1X",
        "40",
        "1X",
        "1X",
        "38F",
        "20",
        "1X",
        "2X/3X",
        "38D",
        "44C",
        "22",
        "XXL",
        "38B",
        "44D",
        "3X",
        "38DD",
        "19",
        "18",
        "2X",
        "40B",
        "3X/4X",
        "XL/1X",
        "36D",
        "38DDD",
        "40C",
        "2X",
        "XXXL",
        "38A",
        "40DD",
        "2X",
        "14",
        "1X/2X",
        "40A",
        "17",
        "21",
        "4X",
        "40D",
        "16",
        "38C",
        "42D",
        "15",
        "3X",
        "3X",
        "XXXXL",
        "42C",
        "DD"
    )

    /**
     * Holds two store handles in a List, unlike the single-handle constants above.
     */
    val PETAL_AND_PUP_SHOPIFY_STORES = listOf(
        "petal-and-pup-usa",
        "petal-and-pup",
    )

    /**
     * Both spellings are kept in lower case; arrayOf gives a fixed-size Array whose contains tests
     * exact equality.
     */
    val COLOR_PRODUCT_OPTION_NAME = arrayOf("color", "colour")
    /**
     * Two-letter codes in the ISO 3166-1 alpha-2 form, upper case.
     */
    val COUNTRY_CODE_SHOW_DUTIES = arrayOf("AU", "NZ", "CH", "NO")
}
