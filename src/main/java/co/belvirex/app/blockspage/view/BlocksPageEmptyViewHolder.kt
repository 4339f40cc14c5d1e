package co.belvirex.app.blockspage.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.blockspage.databinding.ItemBlocksPageEmptyBinding

/** The row of a blocks page that has no blocks. */
class BlocksPageEmptyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ItemBlocksPageEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
)
