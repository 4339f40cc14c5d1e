/*
 * Holds typed references to a gallery block under a FrameLayout root: a RecyclerView, a promo
 * banner, top and bottom badges, a page indicator and a FavoriteButton. The inflate methods create
 * the view tree and hand it to bind, which looks up the six children by id in order and throws
 * with the first missing id's resource name. Only bind calls the private constructor, so each
 * field of a returned instance is non-null.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import androidx.recyclerview.widget.RecyclerView;
import co.belvirex.commonui.customviews.FavoriteButton;

public final class ItemBlockGalleryBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final TextView promoBannerTextView;

  @NonNull
  public final TextView badgeTopTextView;

  @NonNull
  public final TextView badgeBottomTextView;

  @NonNull
  public final TextView pageIndicatorTextView;

  @NonNull
  public final FavoriteButton favoriteButton;

  private ItemBlockGalleryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView galleryRecyclerView, @NonNull TextView promoBannerTextView, @NonNull TextView badgeTopTextView, @NonNull TextView badgeBottomTextView, @NonNull TextView pageIndicatorTextView, @NonNull FavoriteButton favoriteButton) {
    this.rootView = rootView;
    this.galleryRecyclerView = galleryRecyclerView;
    this.promoBannerTextView = promoBannerTextView;
    this.badgeTopTextView = badgeTopTextView;
    this.badgeBottomTextView = badgeBottomTextView;
    this.pageIndicatorTextView = pageIndicatorTextView;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root for bind. The manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockGalleryBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and on a break it is the id that was not found. For
    // example, a layout lacking favoriteButton passes the five earlier checks and fails naming
    // id/favoriteButton.
    int id;
    missingId: {
      id = R.id.galleryRecyclerView;
      RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.promoBannerTextView;
      TextView promoBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerTextView == null) {
        break missingId;
      }

      id = R.id.badgeTopTextView;
      TextView badgeTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopTextView == null) {
        break missingId;
      }

      id = R.id.badgeBottomTextView;
      TextView badgeBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomTextView == null) {
        break missingId;
      }

      id = R.id.pageIndicatorTextView;
      TextView pageIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      // The generic lookup casts at the assignment, so a view with this id of another type throws
      // ClassCastException here rather than breaking to the missing-id path.
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      return new ItemBlockGalleryBinding((FrameLayout) rootView, galleryRecyclerView, promoBannerTextView, badgeTopTextView, badgeBottomTextView, pageIndicatorTextView, favoriteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
