/*
 * Binds the cart icon layout, a ConstraintLayout root containing a cart ImageView. The root also
 * serves as the clickable area, so bind casts it into cartClick and looks up only the icon by id.
 * The inflate overloads inflate view_cart_icon and pass it to bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ViewCartIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child, so a click listener set here is on the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout cartClick;

  @NonNull
  public final ImageView cartIcon;

  private ViewCartIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cartClick, @NonNull ImageView cartIcon) {
    this.rootView = rootView;
    this.cartClick = cartClick;
    this.cartIcon = cartIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never done by the inflater; addView does it when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_cart_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // Taken from the root with a cast rather than a lookup, so it cannot be missing; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout cartClick = (ConstraintLayout) rootView;

      id = R.id.cartIcon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      // The only lookup, so the failure message always names cartIcon.
      if (cartIcon == null) {
        break missingId;
      }

      return new ViewCartIconBinding((ConstraintLayout) rootView, cartClick, cartIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
