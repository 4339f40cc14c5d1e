/*
 * Starts SubItemsActivity for a menu entry that has sub-collections.
 */
package co.belvirex.app.collectionlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.collectionlist.subitems.SubItemsActivity

/** Opens the sub-collections of a menu entry. */
class SubItemsNavigator {
    /**
     * Passes the entry under "navigationItem" and its display title under "title"; options may
     * carry a transition or be null.
     */
    fun openSubItems(context: Context, collectionItem: CollectionItem, options: Bundle? = null) = context.startActivity(
        Intent(context, SubItemsActivity::class.java)
            .putExtra("navigationItem", collectionItem.navigationItem)
            .putExtra("title", collectionItem.title),
        options
    )
}
