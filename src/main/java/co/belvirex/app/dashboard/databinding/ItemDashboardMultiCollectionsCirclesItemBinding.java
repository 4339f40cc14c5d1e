/*
 * Binds one circle item layout, exposing its image, an overlay view and a title over a FrameLayout
 * root. bind checks the three ids in order and returns a binding only when each is found. The
 * first absent one ends the search, and its resource name goes into the thrown
 * NullPointerException.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardMultiCollectionsCirclesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type carries this id.
   */
  @NonNull
  public final View itemOverlay;

  @NonNull
  public final TextView itemTitle;

  private ItemDashboardMultiCollectionsCirclesItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemImage, @NonNull View itemOverlay, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemOverlay = itemOverlay;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_multi_collections_circles_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so the failure path can report it.
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemOverlay;
      View itemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itemOverlay == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root must be a FrameLayout or the cast
      // throws.
      return new ItemDashboardMultiCollectionsCirclesItemBinding((FrameLayout) rootView, itemImage, itemOverlay, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
