/*
 * Holds a typed reference to a tags LinearLayout wrapped in a HorizontalScrollView root. inflate
 * builds the layout and calls bind, which requires tagsLayout and throws naming its resource id
 * when it is absent.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockProductTagsBinding implements ViewBinding {
  /**
   * The root is a HorizontalScrollView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout tagsLayout;

  private ItemBlockProductTagsBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root for bind. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_block_product_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, a missing tagsLayout always yields a message ending in
      // id/tagsLayout.
      id = R.id.tagsLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a HorizontalScrollView.
      return new ItemBlockProductTagsBinding((HorizontalScrollView) rootView, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
