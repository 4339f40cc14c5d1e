/*
 * The three row kinds, each with a distinct integer view-type value.
 */
package co.belvirex.commondomain.enums.ugc

enum class UGCItemViewType(val value: Int) {
    ITEM(0),
    HEADER(1),
    VIEW_ALL(2)
}
