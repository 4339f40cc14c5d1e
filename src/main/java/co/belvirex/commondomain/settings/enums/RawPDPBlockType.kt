/*
 * Twenty-one block kinds, bare constants with no fields or behaviour; ordinals follow declaration
 * order, so inserting one shifts every later ordinal.
 */
package co.belvirex.commondomain.settings.enums

/** The kinds of the settings' product page blocks (PDPBlock). */
enum class RawPDPBlockType {
    GALLERY,
    PRODUCT_INFO,
    PRODUCT_DESCRIPTION,
    VARIANT_SELECTION_INLINE,
    VARIANT_SELECTION_DROPDOWN,
    PRODUCT_TAGS,
    INSTALLMENT_PROVIDER,
    PAYMENT_BUTTONS,
    SUBSCRIPTION,
    RELATED_PRODUCTS,
    SISTER_PRODUCTS,
    PRODUCT_VIDEO,
    IMAGE_BANNER,
    COUNTDOWN_TIMER,
    RECENTLY_VIEWED,
    REVIEWS,
    VIDEO_BANNER,
    LINK,
    SHARE,
    UGC,
    CUSTOM_BLOCK,
}
