package co.belvirex.commonui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonui.databinding.ViewCardImageViewBinding
import com.bumptech.glide.Glide

/** Product images by URL, each in a card: the items a dialog (the abandoned cart or checkout) is about. */
class CardImagesAdapter(private val urls: List<String>) : RecyclerView.Adapter<CardImagesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewCardImageViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewCardImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = urls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.binding.imageView).load(urls[position]).into(holder.binding.imageView)
    }
}
