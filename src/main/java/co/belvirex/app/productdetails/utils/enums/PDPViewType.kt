package co.belvirex.app.productdetails.utils.enums

/** The kinds of rows of the product page's list, as RecyclerView view types. */
enum class PDPViewType(val value: Int) {
    GALLERY(0),
    PRODUCT_INFO(1),
    VARIANT_INLINE(2),
    VARIANT_DROPDOWN(3),
    PRODUCT_DESCRIPTION(4),
    PRODUCT_TAGS(5),
    INSTALLMENT_PROVIDER(6),
    PAYMENT(7),
    SUBSCRIPTION(8),
    RELATED_PRODUCTS(9),
    PRODUCT_VIDEO(10),
    COUNTDOWN_TIMER(11),
    RECENTLY_VIEWED(12),
    REVIEWS(13),
    LINK(14),
    SHARE(15),
    UGC(16),
    CUSTOM_BLOCK(17),
    SISTER_PRODUCTS(18),
}
