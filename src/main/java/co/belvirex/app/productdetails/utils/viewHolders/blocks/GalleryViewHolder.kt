/*
 * Drives a horizontal paging RecyclerView of product images inside one row of the product page.
 * Full binds and payloads both go through showImages, which replaces the shared imageUrls list,
 * refreshes the inner adapter and jumps to the selected page. The snap helper reports the user's
 * swipes back to the page listener. imageUrls is the one source for the inner adapter, the page
 * indicator and the snap callback, so it is replaced before the adapter is notified.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockGalleryBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.helpers.PagerSnapHelper
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.listeners.FavoriteButtonListener
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import com.bumptech.glide.Glide

/**
 * The product's images, a page each (the selected variant's first), with the page's number, the promotion banner,
 * the product's badges and the wishlist heart; a swipe to another page and a tap on the heart go to the page.
 */
class GalleryViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_block_gallery), PDPPayloadHandler {

    private val binding = ItemBlockGalleryBinding.bind(itemView)
    private val adapter = ImagesAdapter()
    private var imageUrls: List<String> = emptyList()
    /**
     * Called with the snapped position; a position outside imageUrls is dropped, so nothing is
     * sent for it.
     */
    private val snapHelper = PagerSnapHelper { position ->
        imageUrls.getOrNull(position)?.let { url ->
            showPage(position)
            listener.onStateChanged(PDPAction.GalleryImageChanged(url, position))
        }
    }

    init {
        // Set up once per holder; later binds only swap the list and notify the adapter.
        binding.galleryRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.galleryRecyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(binding.galleryRecyclerView)
        binding.favoriteButton.setEventListener(object : FavoriteButtonListener {
            // The heart's new checked state goes straight to the listener, and nothing here stores
            // it.
            override fun onEvent(buttonState: Boolean) = listener.onStateChanged(PDPAction.ToggleFavorite(buttonState))
        })
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        // A block of another type leaves the row as it was.
        val item = block as? GalleryViewItem ?: return
        showImages(item.imageUrls, item.selectedIndex)
        binding.pageIndicatorTextView.setTextColor(item.themeV2Colors.primaryTextColor(context))
        with(binding.favoriteButton) {
            setVisible(item.showFavorites)
            isChecked = item.isFavorited
            applyFavoritesTheme(item.themeV2Colors)
        }
        with(binding.promoBannerTextView) {
            setVisible(item.promoBanner != null)
            item.promoBanner?.let {
                text = it.text
                setTextColor(it.textColor)
                setBackgroundColor(it.backgroundColor)
            }
        }
        showBadge(binding.badgeTopTextView, item.productBadgeTop)
        showBadge(binding.badgeBottomTextView, item.productBadgeBottom)
    }

    override fun handlePayload(payload: PDPPayload) {
        when (payload) {
            is PDPPayload.SelectedProductOptionsChanged -> showImages(payload.imageUrls, payload.selectedImageIndex)
            is PDPPayload.FavoriteChanged -> binding.favoriteButton.isChecked = payload.newState
            is PDPPayload.FavoritingAllowedChanged -> (viewItem as? GalleryViewItem)?.isFavoritingAllowed = payload.newState
            else -> Unit
        }
    }

    private fun showImages(urls: List<String>, selectedIndex: Int) {
        imageUrls = urls
        adapter.notifyDataSetChanged()
        // Handed to the snap helper before the scroll below, so it already holds this index when
        // the jump happens. showPage is then called directly rather than through the snap
        // callback.
        snapHelper.positionToIgnoreChange = selectedIndex
        binding.galleryRecyclerView.scrollToPosition(selectedIndex)
        showPage(selectedIndex)
    }

    private fun showPage(position: Int) {
        // Hidden for zero or one image. The text is 1-based, so position 2 of 5 images is
        // formatted with 3 and 5.
        binding.pageIndicatorTextView.setVisible(imageUrls.size > 1)
        binding.pageIndicatorTextView.text = context.getString(R.string.product_details_gallery_page, position + 1, imageUrls.size)
    }

    private fun showBadge(view: TextView, badge: ProductBadge?) {
        // Visibility follows the text, but a non-null badge is still applied. A colour for which
        // getAsColor gives null leaves the previous colour, which a recycled view may carry over
        // from an earlier bind.
        view.setVisible(badge?.text != null)
        badge ?: return
        view.text = badge.text
        badge.fontColor?.getAsColor()?.let(view::setTextColor)
        badge.backgroundColor?.getAsColor()?.let(view::setBackgroundColor)
    }

    /**
     * Inner, so it reads the holder's imageUrls directly; it has one view type and no list of its
     * own.
     */
    private inner class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = imageUrls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                // Each page is as wide and tall as the RecyclerView, so a page holds one image at
                // a time.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Glide ties the request to the page view, so rebinding a recycled page replaces its
            // previous load into the same ImageView.
            Glide.with(holder.itemView).load(imageUrls[position]).into(holder.itemView as ImageView)
        }
    }
}
