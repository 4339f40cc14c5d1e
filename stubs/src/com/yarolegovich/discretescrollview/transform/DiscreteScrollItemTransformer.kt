// Stand-in for discrete-scrollview's item transformer (not served by any registry): shapes an item by its position,
// -1 (one item left of the centre) .. 0 (centred) .. 1 (one item right).
package com.yarolegovich.discretescrollview.transform

import android.view.View

interface DiscreteScrollItemTransformer {
    fun transformItem(item: View, position: Float)
}
