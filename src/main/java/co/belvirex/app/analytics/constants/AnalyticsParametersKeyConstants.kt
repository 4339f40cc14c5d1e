/*
 * Defines the string keys used as analytics parameter names, as compile-time constants. Keys
 * shared across events sit at the top level, and keys tied to one event are grouped in nested
 * objects, two of which also hold small enums for values. The key text is what matters to users of
 * a constant: most top-level keys are Title Case with spaces, while the Wishlist keys are
 * snake_case, so a new key should follow the style of the group it joins.
 */
package co.belvirex.app.analytics.constants

/**
 * Because these are const val, other modules compile the literal strings into their own code, so a
 * changed value takes effect there only after they are rebuilt.
 */
object AnalyticsParametersKeyConstants {
    const val IMAGE_URL = "ImageUrl"
    const val VIDEO_URL = "VideoUrl"
    const val PRICE = "Price"
    const val COMPARE_AT_PRICE = "CompareAtPrice"
    /**
     * Like most top-level keys, this value contains a space; a string key only matches another
     * with identical spacing and case.
     */
    const val CURRENCY_CODE = "Currency Code"
    const val TITLE = "Title"
    const val MOBILE_APP = "Mobile App"
    const val SOURCE = "Source"
    const val METHOD = "Method"
    /**
     * PRODUCT_COUNT and PRODUCT_COUNT_INT further down are separate keys with different text,
     * "Product Count" and "Product Count Int", not two names for one key.
     */
    const val PRODUCT_COUNT = "Product Count"
    const val PRODUCT_TITLES = "Product Titles"
    const val COLLECTION_ID = "Collection ID"
    const val COLLECTION_TITLE = "Collection Title"
    const val COLLECTION = "Collection"
    const val COLLECTION_PRODUCT_TITLE = "Collection Product Title"
    const val COLLECTION_PRODUCT_ID = "Collection Product ID"
    const val COLLECTION_PRODUCT_PRICE = "Collection Product Price"
    const val COLLECTION_VIEW_SOURCE = "Collection View Source"
    const val PRODUCT = "Product"
    const val PRODUCT_ID = "Product ID"
    const val PRODUCT_TITLE = "Product Title"
    const val PRODUCT_PRICE = "Product Price"
    const val PRODUCT_VIEW_SOURCE = "Product View Source"
    const val VARIANT = "Variant"
    const val VARIANT_ID = "Variant Id"
    const val VARIANT_NAME = "Variant Name"
    const val RAW_COLLECTION_ID = "Raw Collection ID"
    const val PRODUCT_COUNT_INT = "Product Count Int"
    const val CART_ERROR_CODE = "Cart Error Code"
    /**
     * PRODUCT_IDS and PRODUCT_IDS_LIST map to different strings, "Product IDs" and "Product IDs
     * List", so they are two distinct parameters rather than aliases.
     */
    const val PRODUCT_IDS = "Product IDs"
    const val PRODUCT_IDS_LIST = "Product IDs List"
    const val PRODUCT_TITLES_LIST = "Product Titles List"
    const val PRODUCT_TAGS_LIST = "Product Tags List"
    const val PRODUCT_HANDLE = "Product Handle"
    const val QUANTITY = "Quantity" // param key
    const val CART = "Cart" // param key
    const val CART_SUBTOTAL = "Cart Subtotal" // param key
    const val CART_TOTAL = "Cart Total" // param key
    const val CART_VIEW_SOURCE = "Cart View Source" // param key
    const val CART_VIEW_SOURCE_ID = "Cart View Source Id" // param key
    const val CART_VIEW_SOURCE_TITLE = "Cart View Source Title" // param key
    const val CART_ID = "Cart Id" // param key
    /**
     * TOTAL_CART_VALUE and TOTAL_CART_VALUE_DOUBLE are distinct keys whose texts differ only by
     * the trailing word Double.
     */
    const val TOTAL_CART_VALUE = "Total Cart Value" // param key
    const val TOTAL_CART_VALUE_DOUBLE = "Total Cart Value Double" // param key
    const val CUSTOM_BLOCK_INTERACTION_TYPE = "Custom Block Interaction Type" // param key
    const val CUSTOM_BLOCK_LOCATION = "Custom Block Location"  // param key
    const val CUSTOM_BLOCK_ID = "Custom Block Id" // param key
    const val CUSTOM_BLOCK_INDEX = "Custom Block Index"
    const val CUSTOM_BLOCK_SOURCE_URL = "Custom Block Source Url" // param key
    const val CUSTOM_BLOCK_STATIC_POSITION = "Custom Block Static Position" // param key
    const val FAVORITE_ITEM_TITLE = "Favorite Item Title" // param key
    const val TARGET_ID = "Target Id" // param key
    const val CART_ADD_SOURCE = "Cart Add Source" // param key
    const val CART_ADD_TYPE = "Cart Add Type" // param key
    /**
     * The value is "Cart items" with a lowercase i, unlike the neighbouring keys, and it has to be
     * used exactly as written.
     */
    const val CART_ITEMS = "Cart items" // param key
    const val CART_UPDATE_TYPE = "Cart Update Type" // param key
    const val CART_UPDATE_SOURCE = "Cart Update Source" // param key
    const val VARIANT_PRICE = "Variant Price" // param key
    const val VARIANT_COMPARE_AT_PRICE = "Variant Compare At Price" // param key
    const val VARIANT_OPTIONS_UPDATED = "Variant Options Updated" // param key
    const val DISCOUNT_TYPE = "Discount Type" // param key
    const val DISCOUNT_CODE = "Discount Code" // param key
    const val DISCOUNT_AMOUNT = "Discount Amount" // param key
    const val TRANSACTION_ID = "Transaction ID" // param key
    const val EMAIL = "Email" // param key
    const val CHECKOUT_TYPE = "Checkout Type" // param key
    const val CHECKOUT_SOURCE_TITLE = "Checkout Source Title" // param key
    const val CHECKOUT_SOURCE_ID = "Checkout Source Id" // param key
    const val CHECKOUT_SOURCE_TYPE = "Checkout Source Type" // param key
    /**
     * Unlike most keys here, "ItemId" has no space between its words; IMAGE_URL and
     * SHIPPING_ADDRESS use the same joined style.
     */
    const val ITEM_ID = "ItemId" // param key
    const val TOTAL_DISCOUNT_AMOUNT = "Total Discount Amount" // param key
    const val DISCOUNT_CODE_LIST = "Discount Code List" // param key
    const val CHECKOUT = "Checkout"
    const val PRODUCT_PRICES = "Product Prices" // param key
    const val CHECKOUT_ERROR_CODE = "Checkout Error Code" // param key
    const val PURCHASE_ADDRESS = "Purchase Address" // param key
    const val SHIPPING_ADDRESS = "ShippingAddress" // param key
    const val SHOPIFY_ACCOUNT = "Shopify account" // param key
    const val IN_APP_REVIEW_PROMPTED = "In-App review prompted" // param key
    const val NEW_STORE = "New Store"
    const val OLD_STORE = "Old Store"
    const val ACCOUNT_CREATE_SOURCE = "Account Create Source"
    const val PRODUCT_HANDLES = "Product Handles"
    const val SEARCH_TYPE = "Search Type"
    const val SEARCH_QUERY = "Search Query"
    const val SEARCH_RESULTS = "Search Results"
    const val SEARCH_RESULTS_LIST = "Search Results List"
    const val DISCOUNTED_PRODUCT_IDS = "Discounted Product IDs"

    // Menu Items
    const val MENU_ITEM_DESTINATION = "Menu Item Destination"
    const val MENU_ITEM_TITLE = "Menu Item Title"
    const val MENU_ITEM_TYPE = "Menu Item Type"

    // Notifications
    const val NOTIFICATION_MESSAGE = "Notification Message" // param key
    const val NOTIFICATION_IMAGE = "Notification Image" // param key
    const val NOTIFICATION_TITLE = "Notification Title" // param key

    // Multi Block Interacted
    const val MULTI_BLOCK_NAME = "Multi Block Name"
    /**
     * BLOCK_INDEX is a different key from CUSTOM_BLOCK_INDEX above; their texts are "Block Index"
     * and "Custom Block Index".
     */
    const val BLOCK_INDEX = "Block Index"
    const val BLOCK_TYPE = "Block Type"
    const val BLOCK_DESTINATION = "Block Destination"
    const val BLOCK_ACTION = "Block Action"
    const val URL = "Url" // param key

    // Navigation Interacted
    object NavigationInteractedEvent {
        /**
         * Being nested, these constants are reached as
         * AnalyticsParametersKeyConstants.NavigationInteractedEvent plus the name, which keeps
         * them apart from top-level keys and from CountryChanged.NAV_TYPE_SOURCE.
         */
        const val DESTINATION_SOURCE_TITLE = "Destination Source Title"
        const val DESTINATION_SOURCE_ID = "Destination Source ID"
        const val DESTINATION_SOURCE_TYPE = "Destination Source Type"
        const val NAV_TYPE = "Navigation Type"
        const val NAV_IMAGE_TYPE = "Nav Image Type"
        const val NAV_IMAGE_URL = "Nav Image URL"
        const val NAV_ITEM_TEXT = "Nav Item Text" // param key
        const val NAV_ITEM_COUNT = "Nav Item Count"
        const val NAV_ITEM_DESTINATION_ID = "Nav Item Destination ID"
        const val NAV_ITEM_DESTINATION_TITLE = "Nav Item Destination Title"
        const val NAV_ITEM_DESTINATION_TYPE = "Nav Item Destination Type"
        const val NAV_ITEM_TITLE_LIST = "Nav Item Title List"
        const val NAV_ITEM_INDEX = "Nav Item Index"

        /**
         * Each entry carries an explicit index equal to its ordinal, START 0 through END 2; index
         * stays fixed if the entries are reordered, while ordinal would change.
         */
        enum class TitleBar(val index: Int) {
            START(0),
            CENTER(1),
            END(2)
        }
    }

    // Multi Page Navigation Interacted Event
    object MultiPageNavInteractedEvent {
        const val MULTI_PAGE_COUNT = "Multi Page Count"
        const val MULTI_PAGE_LIST = "Multi Page List"
        const val MULTI_PAGE_TITLE = "Multi Page Title"
        const val MULTI_PAGE_INDEX = "Multi Page Index"
    }

    // Country Changed Event
    object CountryChanged {
        const val COUNTRY_SET_TYPE = "Country Set Type" // param key
        const val NAV_TYPE_SOURCE = "Nav Type Source"
        const val COUNTRY_CHANGED_FROM = "Country Changed From"
        const val COUNTRY_CHANGED_TO = "Country Change To"
        const val IS_COUNTRY_CHANGED = "Is Country Changed"

        /**
         * Each entry carries a lowercase string in type, so DEFAULT gives "default" and MANUAL
         * gives "manual", whereas name would give the uppercase constant name.
         */
        enum class CountrySetType(val type: String) {
            DEFAULT("default"),
            MANUAL("manual")
        }
    }

    /**
     * Although it follows the nested groups, this constant is top-level and is read as
     * AnalyticsParametersKeyConstants.SUBMENU_COLLECTION_TITLE.
     */
    const val SUBMENU_COLLECTION_TITLE = "SubMenu Collection Title"

    // Wishlist Events
    object Wishlist {
        /**
         * Wishlist keys are lowercase snake_case, unlike the Title Case keys outside this object,
         * so a key added here should use the same style.
         */
        const val WISHLIST_HOME_VIEW_SOURCE = "wishlist_home_view_source"
        const val WISHLIST_HOME_VIEW_SOURCE_ID = "wishlist_home_view_source_id"
        /**
         * MULTI_CURRENCY_CODE is separate from the top-level CURRENCY_CODE; the two texts differ
         * in both words and style.
         */
        const val MULTI_CURRENCY_CODE = "multi_currency_code"
        const val WISHLIST_ADD_TYPE = "wishlist_add_type"
        const val WISHLIST_SOURCE = "wishlist_source"
        const val ITEM_WISHLIST_IDS_LIST = "item_wishlist_ids_list"
        const val ITEM_WISHLIST_TITLES_LIST = "item_wishlist_titles_list"
        const val WISHLIST_UPDATE_SOURCE = "wishlist_update_source"
        const val WISHLIST_UPDATE_SOURCE_ID = "wishlist_update_source_id"
        /**
         * WISHLIST_TOTAL_ITEMS_LIST_IDS and WISHLIST_TOTAL_ITEMS_ID_LIST have different texts,
         * ending in "list_ids" and "id_list", so they are two keys, not one.
         */
        const val WISHLIST_TOTAL_ITEMS_LIST_IDS = "wishlist_total_items_list_ids"
        const val VARIANT_OPTION_NAMES = "variant_option_names"
        const val VARIANT_OPTION_VALUES = "variant_option_values"
        const val WISHLIST_TITLE = "wishlist_title"
        const val WISHLIST_UPDATE_TYPE = "wishlist_update_type"
        const val WISHLIST_TOTAL_ITEMS_COUNT = "wishlist_total_items_count"
        const val WISHLIST_TOTAL_ITEMS_ID_LIST = "wishlist_total_items_id_list"
        const val COUNT_OF_WISHLISTS = "count_of_wishlists"
        const val WISHLIST_TYPE = "wishlist_type"
        const val WISHLIST_TITLES_LIST = "wishlist_titles_list"
        const val WISHLIST_IDS_LIST = "wishlist_ids_list"
        const val COUNT_OF_WISHLIST_ITEMS = "count_of_wishlist_items"
        const val WISHLIST_ITEMS = "wishlist_items"
        const val WISHLIST_ID = "wishlist_id"
        const val WISHLIST_VIEW_SOURCE = "wishlist_view_source"
        const val WISHLIST_VIEW_SOURCE_ID = "wishlist_view_source_id"
    }

    // Badge Tapped
    const val BADGE_IDS = "Badge IDs"
    /**
     * The badge keys are top-level constants after the Wishlist object and use Title Case with
     * spaces like the others outside it.
     */
    const val BADGE_SOURCES = "Badge Sources"
    const val BADGE_TITLES = "Badge Titles"
    const val BADGE_POSITIONS = "Badge Positions"
}
