/*
 * Binds the subscription option layout, a ConstraintLayout root with a frequency text, a price
 * text and a SubscriptionView from this module's customviews package. inflate loads
 * item_subscription_option, optionally adds it to a parent, and passes it to bind. bind looks up
 * the three children by id in order, building an instance only when all are present, so callers
 * can use every field without null checks.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.SubscriptionView;

public final class ItemSubscriptionOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frequencyText;

  @NonNull
  public final TextView price;

  /**
   * Typed to the custom class so callers can reach its own methods without casting.
   */
  @NonNull
  public final SubscriptionView subscriptionView;

  private ItemSubscriptionOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frequencyText, @NonNull TextView price,
      @NonNull SubscriptionView subscriptionView) {
    this.rootView = rootView;
    this.frequencyText = frequencyText;
    this.price = price;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller gets a detached view whose root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, and attaching happens through addView, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.frequencyText;
      TextView frequencyText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscriptionView;
      // findChildViewById is generic, so assigning its result here casts it; a view with this id
      // that is not a SubscriptionView throws ClassCastException instead of reaching the
      // missing-view path.
      SubscriptionView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      return new ItemSubscriptionOptionBinding((ConstraintLayout) rootView, frequencyText, price,
          subscriptionView);
    }
    // Thrown rather than returning null, so callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
