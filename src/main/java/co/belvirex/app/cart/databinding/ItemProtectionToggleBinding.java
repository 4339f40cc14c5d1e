/*
 * Typed references to the views of the item_protection_toggle layout: its ConstraintLayout root,
 * the protection switch, the learn-more and title texts and two separator views. inflate builds
 * the layout and hands the root to bind. bind finds each child by id and returns a binding only
 * when all five exist, so every field is non-null. A missing view fails loudly instead of leaving
 * a null for the caller.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

public final class ItemProtectionToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat isRouteProtectionActive;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparatorBottom;

  @NonNull
  public final View vSeparatorTop;

  private ItemProtectionToggleBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat isRouteProtectionActive, @NonNull TextView tvLearnMore, @NonNull TextView tvTitle, @NonNull View vSeparatorBottom, @NonNull View vSeparatorTop) {
    this.rootView = rootView;
    this.isRouteProtectionActive = isRouteProtectionActive;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
    this.vSeparatorBottom = vSeparatorBottom;
    this.vSeparatorTop = vSeparatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtectionToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtectionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout's own root rather than
    // the parent. It is added to the parent below only when asked, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_protection_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtectionToggleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of this block, id still
    // names the missing view. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.isRouteProtectionActive;
      SwitchCompat isRouteProtectionActive = ViewBindings.findChildViewById(rootView, id);
      if (isRouteProtectionActive == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSeparatorBottom;
      View vSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.vSeparatorTop;
      View vSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemProtectionToggleBinding((ConstraintLayout) rootView, isRouteProtectionActive, tvLearnMore, tvTitle, vSeparatorBottom, vSeparatorTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

