/*
 * Groups fixed layout values in one object: string keys for layout elements, two aspect-ratio
 * strings, a tab count limit and a bitmap size cap.
 */
package co.belvirex.app.utils.constants

/**
 * Holds constants related to product layouts
 */
object LayoutConstants {

    /**
     * Each key is a const val, so its text is copied into calling code at compile time, and
     * changing a value means recompiling every module that reads it.
     */
    const val IMAGE = "image"
    const val BADGE_BELOW = "badgeBelow"
    const val BADGE_BELOW_TITLE = "badgeBelowTitle"
    const val BADGE_BELOW_ICON = "badgeBelowIcon"
    const val BADGE_BOTTOM = "badgeBottom"
    const val BADGE_BOTTOM_TITLE = "badgeBottomTitle"
    const val BADGE_BOTTOM_ICON = "badgeBottomIcon"
    const val BADGE_TOP = "badgeTop"
    const val BADGE_TOP_ICON = "badgeTopIcon"
    const val BADGE_TOP_TITLE = "badgeTopTitle"
    const val ITEM_SUBSCRIPTION = "itemSubscription"
    const val ITEM_NAME = "itemName"
    const val ITEM_PRICE_DESCRIPTION = "itemPriceDescription"
    const val ITEM_COMPARE_PRICE = "itemComparePrice"
    const val ITEM_PRICE = "itemPrice"
    const val ITEM_DISCOUNT = "itemDiscount"
    const val SOLD_OUT = "soldOut"
    const val PROMO_BANNER_IMAGE_OVERLAY = "promoBannerImageOverlay"

    const val ASPECT_RECTANGLE = "H, 2:3"
    const val ASPECT_SQUARE = "H, 1:1"

    const val MAX_BOTTOM_NAV_TABS = 5

    // 100 MiB
    const val MAX_BITMAP_SIZE = 104_857_600
}
