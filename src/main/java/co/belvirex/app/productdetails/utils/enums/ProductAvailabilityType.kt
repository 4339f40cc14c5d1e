package co.belvirex.app.productdetails.utils.enums

/** Whether the product's selected options can be bought: for sale, sold out, or sold out with "notify when available" offered. */
enum class ProductAvailabilityType {
    AVAILABLE,
    SOLD_OUT,
    NOTIFY_WHEN_AVAILABLE,
}
