/*
 * Renders the reviews block in one of two states, chosen by whether the product's review list is
 * non-empty: a summary panel with a nested list, or a panel inviting the first review. The nested
 * list comes from ReviewsAdapter, an inner class that puts a header row before the reviews and
 * caps them at MAX_SHOWN_REVIEWS until View all expands it. Every write path opens the same
 * dialog: the header button, the first-review panel and its rating bar. The dialog's Post button
 * builds a Review and hands it to the page listener.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.belvirex.app.models.Review
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockReviewsBinding
import co.belvirex.app.productdetails.databinding.ItemReviewBinding
import co.belvirex.app.productdetails.databinding.ItemReviewHeaderBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ReviewsViewItem
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.Glide

/**
 * The product's reviews: the average score and count, a header with "Write a review" and the first reviews, then "View
 * all reviews" (the tree has no reviews screen, AddressableActivities.REVIEWS_ACTIVITY: the block shows them all); with
 * none, an invitation to write the first. Writing one asks rating, review, name and email in a dialog and hands it to the page.
 */
class ReviewsViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(
    parent,
    R.layout.item_block_reviews
) {
    private val binding = ItemBlockReviewsBinding.bind(itemView)

    /**
     * View all starts hidden, and onItemChanged decides its visibility for each product. A tap
     * hides it because the expanded adapter then has nothing more to reveal.
     */
    init {
        binding.reviewsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.viewAllReviews.gone()
        binding.viewAllReviews.setOnClickListener {
            binding.viewAllReviews.gone()
            (binding.reviewsRecyclerView.adapter as? ReviewsAdapter)?.showAll()
        }
        binding.addFirstReviewPanel.setOnClickListener { showWriteReviewDialog(0f) }
        // Only a user's drag or tap opens the dialog, with the chosen stars filled in. The reset
        // to 0 in showWriteReviewDialog is programmatic and reports fromUser false, so it does not
        // reopen the dialog.
        binding.firstReviewRatingBar.setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) showWriteReviewDialog(rating) }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ReviewsViewItem ?: return
        val productReview = item.productWithReviews?.productReview
        // A null productWithReviews, a null productReview or an empty list all count as no
        // reviews, and the numbers below then fall back to 0.
        val hasReviews = !productReview?.reviews.isNullOrEmpty()
        binding.title.text = context.getString(R.string.product_details_reviews_title)
        binding.title.setTextColor(item.themeV2Colors.primaryTextColor(context))
        binding.reviewsPanel.setVisible(hasReviews)
        binding.addFirstReviewPanel.setVisible(!hasReviews)
        binding.textFirstReview.text = context.getString(R.string.product_details_first_review)
        binding.averageScore.text = String.format("%.1f", productReview?.averageRating ?: 0f)
        binding.ratingBarAverage.rating = productReview?.averageRating ?: 0f
        // The total both picks the plural form and fills in the number: 1 gives the singular
        // string, and 12 gives the plural with 12.
        binding.totalReviews.text = context.resources.getQuantityString(R.plurals.product_details_reviews_count, productReview?.total ?: 0, productReview?.total ?: 0)
        // A fresh adapter on each bind resets the list to the capped view. With no reviews, the
        // list gets no adapter at all.
        binding.reviewsRecyclerView.adapter = item.productWithReviews?.takeIf { hasReviews }?.let { ReviewsAdapter(it) }
        binding.viewAllReviews.text = context.getString(R.string.product_details_view_all_reviews)
        binding.viewAllReviews.setTextColor(item.themeV2Colors.secondaryTextColor(context))
        // View all appears only when there are more reviews than the cap, e.g. 5 reviews against a
        // cap of 3.
        binding.viewAllReviews.setVisible((productReview?.reviews?.size ?: 0) > MAX_SHOWN_REVIEWS)
    }

    private fun showWriteReviewDialog(rating: Float) {
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
            this.rating = rating
        }
        // The hints are in content, name, email order, and the Post handler destructures the
        // trimmed texts in that same order, so changing one order breaks the other.
        val fields = listOf(R.string.product_details_review_content, R.string.product_details_review_name, R.string.product_details_review_email)
            .map { hint -> EditText(context).apply { setHint(hint) } }
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ratingBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            fields.forEach { addView(it) }
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.product_details_write_review)
            .setView(form)
            .setPositiveButton(R.string.product_details_review_post) { _, _ ->
                val (content, name, email) = fields.map { it.text.toString().trim() }
                // The review's title is empty, and the review rows show a title only when it is
                // not blank.
                listener.onPostReview(Review(title = "", user = name, content = content, score = ratingBar.rating, email = email))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // This runs as soon as the dialog is shown, not when it closes. The first-review bar is
        // therefore back at 0, and a later drag to the same number of stars still counts as a
        // change.
        binding.firstReviewRatingBar.rating = 0f
    }

    /** The header (product, average, "Write a review") and the reviews. */
    private inner class ReviewsAdapter(private val productWithReview: ProductWithReview) : RecyclerView.Adapter<ReviewsAdapter.Holder>() {
        inner class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

        private var shown = MAX_SHOWN_REVIEWS

        fun showAll() {
            shown = productWithReview.productReview.reviews.size
            notifyDataSetChanged()
        }

        /**
         * Row 0 is always the header. The layout ids double as view types, so onCreateViewHolder
         * can pick the binding from them.
         */
        override fun getItemViewType(position: Int) = if (position == 0) R.layout.item_review_header else R.layout.item_review

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context).let {
            Holder(if (viewType == R.layout.item_review_header) ItemReviewHeaderBinding.inflate(it, parent, false) else ItemReviewBinding.inflate(it, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val productReview = productWithReview.productReview
            when (val row = holder.binding) {
                is ItemReviewHeaderBinding -> {
                    Glide.with(row.image).load(productWithReview.product.image).into(row.image)
                    row.productTitle.text = productWithReview.product.title
                    row.ratingBar.rating = productReview.averageRating
                    row.ratingInfo.text = String.format("%.1f / 5", productReview.averageRating)
                    row.writeReviewButton.text = row.root.context.getString(R.string.product_details_write_review)
                    row.writeReviewButton.setOnClickListener { showWriteReviewDialog(0f) }
                }
                is ItemReviewBinding -> {
                    // Positions are shifted by one for the header, so position 1 shows reviews[0].
                    val review = productReview.reviews[position - 1]
                    row.userName.text = review.user
                    row.verifiedIcon.setVisible(review.verifiedBuyer)
                    row.ratingBar.rating = review.score
                    row.reviewTitle.text = review.title
                    row.reviewTitle.setVisible(review.title.isNotBlank())
                    row.reviewContent.text = review.content
                }
            }
        }

        /**
         * The count is the header plus up to shown reviews: with 5 reviews, that is 4 rows before
         * View all and 6 after.
         */
        override fun getItemCount() = minOf(productWithReview.productReview.reviews.size, shown) + 1
    }

    private companion object {
        const val MAX_SHOWN_REVIEWS = 3
    }
}
