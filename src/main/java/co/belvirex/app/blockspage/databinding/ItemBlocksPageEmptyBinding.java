/*
 * Binds the empty-state item layout, whose root is itself an EmptyStateView. inflate loads
 * R.layout.item_blocks_page_empty, adds it to the parent when asked, then calls bind. bind looks
 * up no children, so it fails only on a null root or a root of another type.
 */
package co.belvirex.app.blockspage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.blockspage.R;
import co.belvirex.app.utils.customviews.EmptyStateView;

public final class ItemBlocksPageEmptyBinding implements ViewBinding {
  @NonNull
  private final EmptyStateView rootView;

  @NonNull
  public final EmptyStateView emptyState;

  private ItemBlocksPageEmptyBinding(@NonNull EmptyStateView rootView,
      @NonNull EmptyStateView emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public EmptyStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlocksPageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlocksPageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the item root rather than the parent; adding it to the
    // parent is done separately below.
    View root = inflater.inflate(R.layout.item_blocks_page_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlocksPageEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and emptyState are the same view. A root of any other class throws
    // ClassCastException here.
    EmptyStateView emptyState = (EmptyStateView) rootView;

    return new ItemBlocksPageEmptyBinding((EmptyStateView) rootView, emptyState);
  }
}
