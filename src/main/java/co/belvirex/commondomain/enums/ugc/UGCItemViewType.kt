package co.belvirex.commondomain.enums.ugc

enum class UGCItemViewType {
    ITEM,
    HEADER,
    VIEW_ALL
}
