/*
 * Fifteen lowercase constants declared in alphabetical order, so ordinal order and alphabetical
 * order agree; name() returns each spelling as shown.
 */
package com.belvirex.tracker.events

enum class CollectionViewSource {
    advanced_search,
    cart_custom_block,
    dashboard_collections_carousel,
    dashboard_custom_block,
    dashboard_featured_products,
    dashboard_image_banner,
    dashboard_single_collection_carousel,
    dashboard_single_collection_circle,
    dashboard_single_collection_grid,
    dashboard_video_block,
    deep_link,
    hybrid_page,
    pdp_custom_block,
    subcollections_list,
    webview
}
