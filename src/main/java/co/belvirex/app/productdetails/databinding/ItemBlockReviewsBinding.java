/*
 * Holds typed references to the views of the item_block_reviews layout, which has a LinearLayout
 * root. Both inflate overloads build the view tree and then hand it to bind, so every instance
 * comes from bind. bind looks up eleven child views by id, in a fixed order, inside a labeled
 * block. The constructor runs only after every lookup has returned a non-null view. If any lookup
 * fails, control jumps past the constructor and bind throws an exception that names the missing
 * id.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFirstReviewPanel;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references, so this one field can show or hide several views at once.
   */
  @NonNull
  public final Group aggregatedReviewInfo;

  @NonNull
  public final TextView averageScore;

  @NonNull
  public final RatingBar firstReviewRatingBar;

  @NonNull
  public final RatingBar ratingBarAverage;

  @NonNull
  public final ConstraintLayout reviewsPanel;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final TextView textFirstReview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalReviews;

  @NonNull
  public final TextView viewAllReviews;

  /**
   * Private, so the only way in is through bind, which has already checked that each argument is
   * non-null.
   */
  private ItemBlockReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFirstReviewPanel, @NonNull Group aggregatedReviewInfo,
      @NonNull TextView averageScore, @NonNull RatingBar firstReviewRatingBar,
      @NonNull RatingBar ratingBarAverage, @NonNull ConstraintLayout reviewsPanel,
      @NonNull RecyclerView reviewsRecyclerView, @NonNull TextView textFirstReview,
      @NonNull TextView title, @NonNull TextView totalReviews, @NonNull TextView viewAllReviews) {
    this.rootView = rootView;
    this.addFirstReviewPanel = addFirstReviewPanel;
    this.aggregatedReviewInfo = aggregatedReviewInfo;
    this.averageScore = averageScore;
    this.firstReviewRatingBar = firstReviewRatingBar;
    this.ratingBarAverage = ratingBarAverage;
    this.reviewsPanel = reviewsPanel;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.textFirstReview = textFirstReview;
    this.title = title;
    this.totalReviews = totalReviews;
    this.viewAllReviews = viewAllReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML have no parent LayoutParams type to
    // resolve against, so the root is built without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params of the parent's type, but
    // attachToRoot is false so that this method alone decides whether to add it.
    View root = inflater.inflate(R.layout.item_block_reviews, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockReviewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below, with id still holding the id that was not found.
    missingId: {
      // Lookups run in this order, so when several views are absent, the exception names the first
      // absent one in this sequence, here addFirstReviewPanel.
      id = R.id.addFirstReviewPanel;
      LinearLayout addFirstReviewPanel = ViewBindings.findChildViewById(rootView, id);
      if (addFirstReviewPanel == null) {
        break missingId;
      }

      id = R.id.aggregatedReviewInfo;
      Group aggregatedReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedReviewInfo == null) {
        break missingId;
      }

      id = R.id.averageScore;
      TextView averageScore = ViewBindings.findChildViewById(rootView, id);
      if (averageScore == null) {
        break missingId;
      }

      id = R.id.firstReviewRatingBar;
      RatingBar firstReviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (firstReviewRatingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarAverage;
      RatingBar ratingBarAverage = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarAverage == null) {
        break missingId;
      }

      id = R.id.reviewsPanel;
      ConstraintLayout reviewsPanel = ViewBindings.findChildViewById(rootView, id);
      if (reviewsPanel == null) {
        break missingId;
      }

      id = R.id.reviewsRecyclerView;
      RecyclerView reviewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textFirstReview;
      TextView textFirstReview = ViewBindings.findChildViewById(rootView, id);
      if (textFirstReview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalReviews;
      TextView totalReviews = ViewBindings.findChildViewById(rootView, id);
      if (totalReviews == null) {
        break missingId;
      }

      id = R.id.viewAllReviews;
      TextView viewAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (viewAllReviews == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-id exception.
      return new ItemBlockReviewsBinding((LinearLayout) rootView, addFirstReviewPanel,
          aggregatedReviewInfo, averageScore, firstReviewRatingBar, ratingBarAverage, reviewsPanel,
          reviewsRecyclerView, textFirstReview, title, totalReviews, viewAllReviews);
    }
    // getResourceName returns the full package:type/entry name, so a missing title view produces a
    // message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
