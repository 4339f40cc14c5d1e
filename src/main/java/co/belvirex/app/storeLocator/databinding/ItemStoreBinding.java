/*
 * Binds item_store, the layout for one store entry, to twelve child views under a ConstraintLayout
 * root. The children are labels for name, phone, hours, pickup, temporary closure and three info
 * lines, plus a marker image, a favorite toggle, a divider and a selection marker. Both inflate
 * overloads end in bind, which resolves every child in a fixed order and throws on the first one
 * absent. Fields are final, so each binding keeps the views found at bind time.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.storeLocator.R;
import co.belvirex.commonui.customviews.FavoriteButton;

public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The generic lookup casts on assignment, so a non-FavoriteButton view under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final TextView info1Label;

  @NonNull
  public final TextView info2Label;

  @NonNull
  public final TextView info3Label;

  @NonNull
  public final ImageView markerImageView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView pickupLabel;

  /**
   * Also a plain View, like divider.
   */
  @NonNull
  public final View selectedMarker;

  @NonNull
  public final TextView storeHoursLabel;

  @NonNull
  public final TextView temporarilyClosedLabel;

  /**
   * Private, so instances come only from bind after all twelve lookups succeed.
   */
  private ItemStoreBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FavoriteButton favoriteButton, @NonNull TextView info1Label,
      @NonNull TextView info2Label, @NonNull TextView info3Label,
      @NonNull ImageView markerImageView, @NonNull TextView nameLabel,
      @NonNull TextView phoneNumberLabel, @NonNull TextView pickupLabel,
      @NonNull View selectedMarker, @NonNull TextView storeHoursLabel,
      @NonNull TextView temporarilyClosedLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteButton = favoriteButton;
    this.info1Label = info1Label;
    this.info2Label = info2Label;
    this.info3Label = info3Label;
    this.markerImageView = markerImageView;
    this.nameLabel = nameLabel;
    this.phoneNumberLabel = phoneNumberLabel;
    this.pickupLabel = pickupLabel;
    this.selectedMarker = selectedMarker;
    this.storeHoursLabel = storeHoursLabel;
    this.temporarilyClosedLabel = temporarilyClosedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout itself and not parent. The addView below needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Twelve lookups run in declaration order, each overwriting id before it searches. For
    // example, if info2Label is missing, divider, favoriteButton and info1Label have already been
    // found. id holds R.id.info2Label at the break, so the remaining eight views are never
    // searched and the message names info2Label.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.info1Label;
      TextView info1Label = ViewBindings.findChildViewById(rootView, id);
      if (info1Label == null) {
        break missingId;
      }

      id = R.id.info2Label;
      TextView info2Label = ViewBindings.findChildViewById(rootView, id);
      if (info2Label == null) {
        break missingId;
      }

      id = R.id.info3Label;
      TextView info3Label = ViewBindings.findChildViewById(rootView, id);
      if (info3Label == null) {
        break missingId;
      }

      id = R.id.markerImageView;
      ImageView markerImageView = ViewBindings.findChildViewById(rootView, id);
      if (markerImageView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.pickupLabel;
      TextView pickupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupLabel == null) {
        break missingId;
      }

      id = R.id.selectedMarker;
      View selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      id = R.id.storeHoursLabel;
      TextView storeHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeHoursLabel == null) {
        break missingId;
      }

      id = R.id.temporarilyClosedLabel;
      TextView temporarilyClosedLabel = ViewBindings.findChildViewById(rootView, id);
      if (temporarilyClosedLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemStoreBinding((ConstraintLayout) rootView, divider, favoriteButton, info1Label,
          info2Label, info3Label, markerImageView, nameLabel, phoneNumberLabel, pickupLabel,
          selectedMarker, storeHoursLabel, temporarilyClosedLabel);
    }
    // Reached only by a break, so id is always the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
