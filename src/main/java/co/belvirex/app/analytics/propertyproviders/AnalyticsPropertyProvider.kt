/*
 * Narrows a caller-supplied map of event properties to a fixed set of allowed keys, with one
 * method per analytics event. The class holds no state, so its methods need no setup and can be
 * called in any order. Each method runs Kotlin's filterKeys, which builds a new map that keeps the
 * original values and entry order. A null input returns null, and an empty map returns an empty
 * map. Allowed keys missing from the input are simply absent from the result, not filled with
 * defaults.
 */
package co.belvirex.app.analytics.propertyproviders

/**
 * Filters the parameters of each event down to the properties that event expects.
 */
class AnalyticsPropertyProvider {
    /**
     * Keys are matched exactly and case-sensitively, so "price" or "Price " would be dropped; for
     * example {Price=10, Title=Hat, Color=Red} yields {Price=10, Title=Hat}.
     */
    fun buildAddedToCartParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf(
                "CompareAtPrice",
                "Price",
                "ImageUrl",
                "Title",
                "ItemId",
                "Url"
            )
        }
    }

    /**
     * This set spells "Product ID" and "Variant Id" with differing case, so callers must send each
     * key exactly as written here.
     */
    fun buildFavoritedItemParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf(
                "Favorite Item Title",
                "Variant Id",
                "Product ID",
                "Product Handle",
                "Source"
            )
        }
    }

    /**
     * Each plural key such as "Product IDs" holds one string value, so several products must
     * already be joined into that string before this call.
     */
    fun buildPurchaseCompletedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf(
                "Product IDs",
                "Product Handles",
                "Product Titles",
                "Product Prices",
                "Transaction ID"
            )
        }
    }

    /**
     * Uses the same four keys as buildRemovedFromCartParams, so both methods return the same
     * result for the same input.
     */
    fun buildProductViewedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Product Title", "Product Handle", "Product ID", "Product Price")
        }
    }

    fun buildCollectionViewedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Collection Title", "Collection ID")
        }
    }

    fun buildProductSearchedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Search Query", "Search Results", "Source")
        }
    }

    /**
     * The last four keys match buildCartValuesParams, so cart values carried in the map survive
     * here; "Cart items" has a lowercase i and is dropped if capitalised differently.
     */
    fun buildDiscountAppliedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf(
                "Discount Code",
                "Method",
                "Cart items",
                "Cart Subtotal",
                "Source",
                "Product Count",
                "Product Titles",
                "Product IDs",
                "Total Cart Value"
            )
        }
    }

    /**
     * Differs from the discount set only by keeping "Product Handles" instead of "Discount Code".
     */
    fun buildCheckoutCreatedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf(
                "Product Handles",
                "Method",
                "Cart items",
                "Cart Subtotal",
                "Source",
                "Product Count",
                "Product Titles",
                "Product IDs",
                "Total Cart Value"
            )
        }
    }

    fun buildRemovedFromCartParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Product Title", "Product Handle", "Product ID", "Product Price")
        }
    }

    fun buildCollectionBlockTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf(
                "Collection Title",
                "Collection ID",
                "Block Type",
                "Block Destination",
                "Block Action"
            )
        }
    }

    fun buildWebPageBlockTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Block Type", "Block Destination", "Block Action")
        }
    }

    /**
     * Compares against a single key with ==, so the result holds at most one entry.
     */
    fun buildBrowseSubMenuCollectionOpenedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it == "SubMenu Collection Title"
        }
    }

    /**
     * Returns the same result as buildCollectionViewedParams for the same input.
     */
    fun buildBrowseCollectionTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Collection Title", "Collection ID")
        }
    }

    fun buildCollectionProductTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf(
                "Collection Product Title",
                "Collection Product ID",
                "Collection Product Price"
            )
        }
    }

    fun buildLeftMenuItemTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Menu Item Type", "Menu Item Title", "Menu Item Destination")
        }
    }

    /**
     * Its four keys are a subset of both the discount and checkout sets.
     */
    fun buildCartValuesParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Product Count", "Product Titles", "Product IDs", "Total Cart Value")
        }
    }

    fun buildAddedShippingInfoParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it == "ShippingAddress"
        }
    }

    fun buildUserEnteredEmailAddressParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it == "Email"
        }
    }

    /**
     * Keeps the new and the old store entries independently, so either can be missing if the
     * caller left it out.
     */
    fun buildFavoritedLocationParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("New Store", "Old Store")
        }
    }

    fun buildBlockCollectionParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Block Type", "Collection Title", "Collection ID")
        }
    }

    fun buildBlockProductParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Block Type", "Product Title", "Product ID")
        }
    }

    /**
     * For example {Method=Email, Source=Cart, Email=a} yields {Method=Email, Source=Cart}; an
     * input with neither key yields an empty map, not null.
     */
    fun buildAccountParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys {
            it in setOf("Method", "Source")
        }
    }
}
