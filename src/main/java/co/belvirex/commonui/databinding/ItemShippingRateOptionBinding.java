/*
 * Wraps the shipping rate option layout, a RelativeLayout root holding a name and a value text
 * view, in an object with typed, non-null references to both. Both inflate overloads end in bind,
 * and callers that already have the inflated view can call bind directly. bind resolves each child
 * by id once, so code that later reads the public fields does no further lookups.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemShippingRateOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shippingName;

  @NonNull
  public final TextView shippingValue;

  /**
   * Private, so bind is the only way to build an instance, and bind checks each lookup before
   * calling here; every field is therefore non-null.
   */
  private ItemShippingRateOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shippingName, @NonNull TextView shippingValue) {
    this.rootView = rootView;
    this.shippingName = shippingName;
    this.shippingValue = shippingValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the view comes back detached and gets no layout params from a parent.
   */
  @NonNull
  public static ItemShippingRateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingRateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and
    // addView below does any attaching; a true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shipping_rate_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingRateOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.shippingName;
      TextView shippingName = ViewBindings.findChildViewById(rootView, id);
      if (shippingName == null) {
        break missingId;
      }

      id = R.id.shippingValue;
      TextView shippingValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemShippingRateOptionBinding((RelativeLayout) rootView, shippingName,
          shippingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
