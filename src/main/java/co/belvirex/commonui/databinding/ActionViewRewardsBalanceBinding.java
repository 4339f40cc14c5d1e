/*
 * View binding for the rewards balance action view layout. inflate() builds the layout from its
 * resource, and bind() looks up the five required children by id. Those views are stored as final
 * fields beside the ConstraintLayout root. bind() throws a NullPointerException naming the first
 * id it cannot find, so a layout missing a child fails here rather than at first use.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ActionViewRewardsBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final FrameLayout dotLayout;

  @NonNull
  public final View dotView;

  @NonNull
  public final View dotViewBackground;

  @NonNull
  public final ImageView imageView;

  private ActionViewRewardsBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceTextView, @NonNull FrameLayout dotLayout, @NonNull View dotView,
      @NonNull View dotViewBackground, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.dotLayout = dotLayout;
    this.dotView = dotView;
    this.dotViewBackground = dotViewBackground;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionViewRewardsBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionViewRewardsBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attaching is done by
    // hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.action_view_rewards_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionViewRewardsBalanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in this order, so only the earliest missing child is reported; if both dotLayout
    // and imageView are absent, the error names dotLayout.
    missingId: {
      id = R.id.balanceTextView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches, which triggers the break.
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.dotLayout;
      FrameLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.dotView;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.dotViewBackground;
      View dotViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (dotViewBackground == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActionViewRewardsBalanceBinding((ConstraintLayout) rootView, balanceTextView,
          dotLayout, dotView, dotViewBackground, imageView);
    }
    // Reached only through a break; getResourceName turns the stored id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
