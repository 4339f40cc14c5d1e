package co.belvirex.commondomain.models

/** Why a search runs: a live preview while typing, a search the user asked for, or the next page of the last one. */
enum class SearchType {
    NEW_AUTO_COMPLETE_SEARCH,
    USER_REQUESTED_SEARCH,
    NEXT_PAGE,
}
