/*
 * Twenty-four lowercase constants in alphabetical order, so ordinal and alphabetical order agree;
 * name() returns each as spelled.
 */
package com.belvirex.tracker.events

enum class ProductViewSource {
    cart_custom_block,
    collection,
    dashboard_custom_block,
    dashboard_featured_products,
    dashboard_image_banner,
    dashboard_recently_viewed_block,
    dashboard_related_products_block,
    dashboard_single_collection_carousel,
    dashboard_single_collection_grid,
    dashboard_video_block,
    deep_link,
    four_sixty_page,
    hybrid_page,
    pdp_custom_block,
    pdp_recently_viewed_block,
    pdp_related_products_block,
    pdp_sister_products_block,
    /**
     * The five search_ constants match SearchType's five constants, each with a search_ prefix.
     */
    search_barcode,
    search_image_select,
    search_image_shop_similar,
    search_image_upload,
    search_text,
    webview,
    wishlist
}
