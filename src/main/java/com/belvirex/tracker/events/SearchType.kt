/*
 * Five lowercase constants, the same spellings that follow search_ in ProductViewSource.
 */
package com.belvirex.tracker.events

enum class SearchType {
    barcode,
    image_select,
    image_shop_similar,
    image_upload,
    text
}
