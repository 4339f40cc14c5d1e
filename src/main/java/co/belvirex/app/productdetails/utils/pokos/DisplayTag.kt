package co.belvirex.app.productdetails.utils.pokos

/** A tag the product page's tags block shows: its text and, for a custom tag, its colours. */
data class DisplayTag(
    val text: String,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
)
