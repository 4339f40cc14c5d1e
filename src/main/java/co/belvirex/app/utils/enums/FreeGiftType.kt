package co.belvirex.app.utils.enums

/** How a free gift got into the cart: by reaching a subtotal threshold or through a discount code. */
enum class FreeGiftType {
    THRESHOLD_AMOUNT,
    DISCOUNT_CODE
}
