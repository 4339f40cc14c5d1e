package co.belvirex.app.search.modules.productsList

/** The query to search for: the user's words, trimmed (no search provider of this app corrects spelling). */
class GetSpellCorrectedSearchQueryUseCase {
    operator fun invoke(query: String): String = query.trim()
}
