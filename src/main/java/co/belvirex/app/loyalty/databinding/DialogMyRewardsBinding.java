/*
 * Holds typed references to the views of the dialog_my_rewards layout: a LinearLayout root with
 * the balance text, progress indicator, rewards list, error text and the apply and view-all
 * buttons. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * each child by ID and builds the binding only when all six are found; otherwise it throws an
 * exception naming the first missing ID. getRoot hands back the root for setContentView or a
 * fragment's view.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

public final class DialogMyRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView rewardsRecyclerView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button viewAllButton;

  private DialogMyRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceText, @NonNull ProgressBar progressIndicator, @NonNull RecyclerView rewardsRecyclerView, @NonNull TextView errorText, @NonNull Button applyButton, @NonNull Button viewAllButton) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.progressIndicator = progressIndicator;
    this.rewardsRecyclerView = rewardsRecyclerView;
    this.errorText = errorText;
    this.applyButton = applyButton;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only lends its layout params.
    // Attaching happens on the next line, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_my_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyRewardsBinding bind(@NonNull View rootView) {
    // The ID of each lookup is stored before the search, so after a break it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rewardsRecyclerView;
      RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.viewAllButton;
      Button viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new DialogMyRewardsBinding((LinearLayout) rootView, balanceText, progressIndicator, rewardsRecyclerView, errorText, applyButton, viewAllButton);
    }
    // This is reached only by a break; getResourceName turns the int ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
