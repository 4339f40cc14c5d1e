package co.belvirex.app.wishlists

import android.content.Context
import androidx.appcompat.app.AlertDialog
import co.belvirex.app.R
import co.belvirex.datamodel.models.wishlist.Wishlist

/** Asks which of a product's lists to take it out of (all checked) and hands the chosen ones to [onRemove]. */
fun showRemoveFromWishlistsDialog(context: Context, wishlists: List<Wishlist>, onRemove: (List<Wishlist>) -> Unit) {
    val checked = BooleanArray(wishlists.size) { true }
    AlertDialog.Builder(context)
        .setTitle(R.string.products_list_remove_from_wishlists)
        .setMultiChoiceItems(wishlists.map { it.listName }.toTypedArray(), checked) { _, index, isChecked -> checked[index] = isChecked }
        .setPositiveButton(R.string.products_list_remove) { _, _ -> onRemove(wishlists.filterIndexed { index, _ -> checked[index] }) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
