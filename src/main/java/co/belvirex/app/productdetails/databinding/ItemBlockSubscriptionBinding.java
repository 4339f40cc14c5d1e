/*
 * Wraps the item_block_subscription layout, a FrameLayout root holding one SubscriptionView. Both
 * inflate overloads pass the new tree to bind. bind finds the SubscriptionView by id and builds
 * the binding, or throws with the resource name of the id when it is absent.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.commonui.customviews.SubscriptionView;

public final class ItemBlockSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubscriptionView subscriptionView;

  private ItemBlockSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull SubscriptionView subscriptionView) {
    this.rootView = rootView;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params, and adds the root to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_block_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block has a single lookup, so a break here always reports R.id.subscriptionView.
    missingId: {
      id = R.id.subscriptionView;
      SubscriptionView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a wrong root type surfaces as
      // ClassCastException only when the child was found.
      return new ItemBlockSubscriptionBinding((FrameLayout) rootView, subscriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
