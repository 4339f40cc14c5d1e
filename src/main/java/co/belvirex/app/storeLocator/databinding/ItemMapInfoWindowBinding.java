/*
 * Binds item_map_info_window, exposing name and address TextViews, a FavoriteButton and a pick-up
 * Button under a ConstraintLayout root. Both inflate overloads lead to bind. bind looks up the
 * four children in a fixed order and builds the holder only if all of them exist; otherwise it
 * throws, naming the first absent ID.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.storeLocator.R;
import co.belvirex.commonui.customviews.FavoriteButton;

public final class ItemMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * FavoriteButton comes from the commonui.customviews package. The generic lookup in bind casts
   * on assignment, so a view of another type under this ID throws ClassCastException.
   */
  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button pickUpButton;

  private ItemMapInfoWindowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull FavoriteButton favoriteButton, @NonNull TextView name,
      @NonNull Button pickUpButton) {
    this.rootView = rootView;
    this.address = address;
    this.favoriteButton = favoriteButton;
    this.name = name;
    this.pickUpButton = pickUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout itself. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The order is address, favoriteButton, name, pickUpButton. If name is absent, pickUpButton is
    // never searched, and id still holds R.id.name for the message.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pickUpButton;
      Button pickUpButton = ViewBindings.findChildViewById(rootView, id);
      if (pickUpButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMapInfoWindowBinding((ConstraintLayout) rootView, address, favoriteButton, name,
          pickUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
