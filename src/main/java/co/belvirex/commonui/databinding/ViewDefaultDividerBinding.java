/*
 * Binds the default divider layout, whose only content is its root view. bind only guards against
 * null and wraps the view, with no cast or child lookup, so a root of any View type is accepted.
 * The inflate overloads inflate view_default_divider and delegate to bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.commonui.R;

public final class ViewDefaultDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Private; the instance carries only the root, so there are no child fields to check.
   */
  private ViewDefaultDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached divider with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_default_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultDividerBinding bind(@NonNull View rootView) {
    // The only failure path, since there is no lookup or cast, and the @NonNull annotation alone
    // does not stop a null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDefaultDividerBinding(rootView);
  }
}
