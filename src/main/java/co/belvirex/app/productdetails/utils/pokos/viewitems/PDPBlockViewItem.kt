package co.belvirex.app.productdetails.utils.pokos.viewitems

/** A row of the product page's list: its block id and its view type (PDPViewType.value). */
abstract class PDPBlockViewItem(
    open val id: String,
    val viewType: Int,
)
