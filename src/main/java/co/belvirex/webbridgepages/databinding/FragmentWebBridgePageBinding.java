/*
 * Inflates the fragment_web_bridge_page layout and exposes typed references to its root
 * ConstraintLayout, a top block and a progress bar. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and then delegate to bind. bind uses the root
 * as customPageBlock and looks up the other two views by ID, throwing with the resource name of
 * the first one it cannot find.
 */
package co.belvirex.webbridgepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.webbridgepages.R;

public final class FragmentWebBridgePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind uses the root view itself here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout customPageBlock;

  @NonNull
  public final ConstraintLayout customPagesBlockTop;

  @NonNull
  public final ProgressBar progressIndicator;

  private FragmentWebBridgePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customPageBlock, @NonNull ConstraintLayout customPagesBlockTop,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.customPageBlock = customPageBlock;
    this.customPagesBlockTop = customPagesBlockTop;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBridgePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBridgePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind expects; when
    // attachToParent is true the root is added explicitly below instead.
    View root = inflater.inflate(R.layout.fragment_web_bridge_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBridgePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException; the root is
      // never looked up by ID.
      ConstraintLayout customPageBlock = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // view that failed.
      id = R.id.customPagesBlockTop;
      ConstraintLayout customPagesBlockTop = ViewBindings.findChildViewById(rootView, id);
      if (customPagesBlockTop == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // This lookup runs only once customPagesBlockTop has been found, so when both views are
      // missing the error names customPagesBlockTop.
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new FragmentWebBridgePageBinding((ConstraintLayout) rootView, customPageBlock,
          customPagesBlockTop, progressIndicator);
    }
    // getResourceName gives the full "package:type/entry" form, so the message identifies the
    // exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
