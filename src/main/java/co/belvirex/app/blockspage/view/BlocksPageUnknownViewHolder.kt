package co.belvirex.app.blockspage.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.blockspage.databinding.ItemBlocksPageUnknownBinding

/** The (empty) row of a block this version of the app does not know. */
class BlocksPageUnknownViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ItemBlocksPageUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
)
