/*
 * View binding for item_custom_block: a FrameLayout root holding a CustomBlockView and a loading
 * ProgressBar. inflate builds the tree and hands it to bind, which looks the two children up in
 * order. It then returns the binding, or throws naming the first child that is missing.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.CustomBlockView;

public final class ItemCustomBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomBlockView customBlock;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private ItemCustomBlockBinding(@NonNull FrameLayout rootView, @NonNull CustomBlockView customBlock, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.customBlock = customBlock;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.item_custom_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.customBlock;
      CustomBlockView customBlock = ViewBindings.findChildViewById(rootView, id);
      if (customBlock == null) {
        break missingId;
      }

      // If customBlock was missing, this lookup never runs, so only the first missing id is
      // reported.
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; another root type throws
      // ClassCastException.
      return new ItemCustomBlockBinding((FrameLayout) rootView, customBlock, loadingProgressBar);
    }
    // id still holds the failed lookup, for example loadingProgressBar when only the progress bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
