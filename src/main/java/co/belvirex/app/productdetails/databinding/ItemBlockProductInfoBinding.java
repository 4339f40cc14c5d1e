/*
 * Holds typed references to a product info block under a LinearLayout root: vendor logo, badge,
 * title, price, compare-at price, a reviews LinearLayout, a rating bar and a review count. The
 * inflate overloads build the layout and call bind, which resolves the eight children in
 * declaration order and throws on the first absent id with its resource name. Only bind calls the
 * private constructor, so a returned instance has every field non-null.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vendorLogoImageView;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final TextView productTitleTextView;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final TextView compareAtPriceTextView;

  /**
   * reviewsLayout is a LinearLayout like the root, but it is a separate child found by its own id,
   * distinct from getRoot.
   */
  @NonNull
  public final LinearLayout reviewsLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewsCountTextView;

  private ItemBlockProductInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView vendorLogoImageView, @NonNull TextView badgeTextView, @NonNull TextView productTitleTextView, @NonNull TextView productPriceTextView, @NonNull TextView compareAtPriceTextView, @NonNull LinearLayout reviewsLayout, @NonNull RatingBar ratingBar, @NonNull TextView reviewsCountTextView) {
    this.rootView = rootView;
    this.vendorLogoImageView = vendorLogoImageView;
    this.badgeTextView = badgeTextView;
    this.productTitleTextView = productTitleTextView;
    this.productPriceTextView = productPriceTextView;
    this.compareAtPriceTextView = compareAtPriceTextView;
    this.reviewsLayout = reviewsLayout;
    this.ratingBar = ratingBar;
    this.reviewsCountTextView = reviewsCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, which bind needs. Parent,
    // if given, supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_block_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the failure path can name it. For example, a layout with
    // every view but ratingBar passes six checks and throws with a message ending in id/ratingBar.
    missingId: {
      id = R.id.vendorLogoImageView;
      ImageView vendorLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (vendorLogoImageView == null) {
        break missingId;
      }

      id = R.id.badgeTextView;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.productTitleTextView;
      TextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = R.id.productPriceTextView;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = R.id.compareAtPriceTextView;
      TextView compareAtPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (compareAtPriceTextView == null) {
        break missingId;
      }

      id = R.id.reviewsLayout;
      // Any view with this id is accepted, including one nested inside another child, since the
      // search covers the root's descendants.
      LinearLayout reviewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewsLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewsCountTextView;
      TextView reviewsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCountTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ItemBlockProductInfoBinding((LinearLayout) rootView, vendorLogoImageView, badgeTextView, productTitleTextView, productPriceTextView, compareAtPriceTextView, reviewsLayout, ratingBar, reviewsCountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
