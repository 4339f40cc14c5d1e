/*
 * Binds a carousel card layout with a ConstraintLayout root, exposing its image, overlay, text
 * views and a ConstraintLayout Group as fields. bind checks five ids in field order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. The constructor is private, so instances come only from
 * bind, directly or through either inflate overload.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardCollectionsCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Typed as plain View, so any widget kind carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewOverlay;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final TextView btnCollectionAction;

  /**
   * A Group is a ConstraintLayout helper whose visibility is applied to the views it references in
   * the layout.
   */
  @NonNull
  public final Group hideableGroup;

  private ItemDashboardCollectionsCarouselItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImage, @NonNull View viewOverlay, @NonNull TextView collectionTitle, @NonNull TextView btnCollectionAction, @NonNull Group hideableGroup) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.viewOverlay = viewOverlay;
    this.collectionTitle = collectionTitle;
    this.btnCollectionAction = btnCollectionAction;
    this.hideableGroup = hideableGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCollectionsCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCollectionsCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asked to attach. This makes the
    // inflater return the card root rather than the parent, which bind would otherwise receive.
    View root = inflater.inflate(R.layout.item_dashboard_collections_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCollectionsCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.btnCollectionAction;
      TextView btnCollectionAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectionAction == null) {
        break missingId;
      }

      id = R.id.hideableGroup;
      Group hideableGroup = ViewBindings.findChildViewById(rootView, id);
      if (hideableGroup == null) {
        break missingId;
      }

      return new ItemDashboardCollectionsCarouselItemBinding((ConstraintLayout) rootView, itemImage, viewOverlay, collectionTitle, btnCollectionAction, hideableGroup);
    }
    // Only reached via break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
