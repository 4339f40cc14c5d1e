/*
 * Sealed lookup failures for products, collections and variants; each case keeps the missing ID
 * and builds its default message from it, passing that text up to Exception as well as overriding
 * message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FailedToFindDataException(message: String) : Exception(message) {

    /**
     * Message defaults from productId, e.g. productId "42" gives "Failed to find product 42"; an
     * explicit message replaces it.
     */
    data class FailedToFindProductException(val productId: String = "",
                                            override val message: String = "Failed to find product $productId")
        : FailedToFindDataException(message)

    /**
     * The list is interpolated via its toString, so ["a", "b"] gives "Failed to find products from
     * Ids [a, b]".
     */
    data class FailedToFindProductsException(val productsIds: List<String>,
                                             override val message: String = "Failed to find products from Ids $productsIds")
        : FailedToFindDataException(message)

    data class FailedToFindCollectionException(val collectionId: String = "",
                                               override val message: String = "Failed to find collection $collectionId")
        : FailedToFindDataException(message)

    data class FailedToFindVariantException(val variantId: String = "",
                                            override val message: String = "Failed to find variant $variantId")
        : FailedToFindDataException(message)
}
