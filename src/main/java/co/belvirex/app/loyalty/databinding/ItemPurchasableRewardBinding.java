/*
 * Typed view references for one item_purchasable_reward row: the name and description texts and a
 * lock image under a LinearLayout root. inflate builds the row, unattached unless asked. bind
 * finds the three children by ID and throws a NullPointerException that names the first one
 * missing.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

public final class ItemPurchasableRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView rewardNameTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView lockImageView;

  private ItemPurchasableRewardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView rewardNameTextView, @NonNull TextView descriptionTextView, @NonNull ImageView lockImageView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rewardNameTextView = rewardNameTextView;
    this.descriptionTextView = descriptionTextView;
    this.lockImageView = lockImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasableRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasableRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the parent only supplies layout params. With
    // attachToParent true the parent must not be null, because the row is added to it directly.
    View root = inflater.inflate(R.layout.item_purchasable_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasableRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rewardNameTextView;
      TextView rewardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      return new ItemPurchasableRewardBinding((LinearLayout) rootView, rootLayout, rewardNameTextView, descriptionTextView, lockImageView);
    }
    // The ID left by the last lookup is the missing one, since lookups stop at the first null; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
