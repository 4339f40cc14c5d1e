/*
 * Wraps the unknown-item layout's root view and binds no child views. inflate loads
 * R.layout.item_blocks_page_unknown, adds it to the parent when asked, and passes it to bind,
 * which only checks for null.
 */
package co.belvirex.app.blockspage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.blockspage.R;

public final class ItemBlocksPageUnknownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemBlocksPageUnknownBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlocksPageUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlocksPageUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root, not the parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.item_blocks_page_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlocksPageUnknownBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail at once with the message "rootView" instead of
    // later, when getRoot's result is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemBlocksPageUnknownBinding(rootView);
  }
}
