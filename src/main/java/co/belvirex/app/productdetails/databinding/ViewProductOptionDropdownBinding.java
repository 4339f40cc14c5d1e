/*
 * Binds view_product_option_dropdown, a LinearLayout root holding a spinner between two divider
 * views. Both inflate overloads end in bind. bind looks up the bottom divider, takes the root
 * itself as the parent field, and then looks up the spinner and the top divider. If a child is
 * absent, bind throws with that id's resource name.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ViewProductOptionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDividingLine;

  /**
   * The same object as rootView, since bind sets it by casting the root; it is not a separate
   * child found by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * The dividers are typed as plain View, so any view class in the layout satisfies these lookups.
   */
  @NonNull
  public final View topDividingLine;

  private ViewProductOptionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDividingLine, @NonNull LinearLayout parent,
      @NonNull AppCompatSpinner spinner, @NonNull View topDividingLine) {
    this.rootView = rootView;
    this.bottomDividingLine = bottomDividingLine;
    this.parent = parent;
    this.spinner = spinner;
    this.topDividingLine = topDividingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductOptionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductOptionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent parameter here is the container to inflate into, not the parent field; it
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_product_option_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductOptionDropdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The bottom divider is looked up before the root cast, so a missing divider is reported
      // even when the root is not a LinearLayout.
      id = R.id.bottomDividingLine;
      View bottomDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividingLine == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a non-LinearLayout root throws
      // ClassCastException once the bottom divider has been found, before the spinner is checked.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.topDividingLine;
      View topDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (topDividingLine == null) {
        break missingId;
      }

      return new ViewProductOptionDropdownBinding((LinearLayout) rootView, bottomDividingLine,
          parent, spinner, topDividingLine);
    }
    // id holds the last lookup tried, so only bottomDividingLine, spinner or topDividingLine can
    // appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
