/*
 * Binds the view_embedded_popup_content layout to typed fields: a LinearLayout root with an image,
 * a product name label, a price label and a right arrow. inflate creates the layout and passes its
 * root to bind. bind looks the four children up in a fixed order and builds the binding only when
 * every one is found; otherwise it throws, naming the first one missing.
 */
package co.belvirex.app.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.ugc.R;

public final class ViewEmbeddedPopupContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView productNameLabel;

  @NonNull
  public final TextView productPriceLabel;

  @NonNull
  public final ImageView rightArrow;

  private ViewEmbeddedPopupContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView productNameLabel, @NonNull TextView productPriceLabel, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.productNameLabel = productNameLabel;
    this.productPriceLabel = productPriceLabel;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmbeddedPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmbeddedPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the flag below decides on attaching, while parent still supplies
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_embedded_popup_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmbeddedPopupContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID. For example,
    // a layout lacking productPriceLabel stops at the third lookup, and the message names that ID.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.productNameLabel;
      TextView productNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (productNameLabel == null) {
        break missingId;
      }

      id = R.id.productPriceLabel;
      TextView productPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPriceLabel == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new ViewEmbeddedPopupContentBinding((LinearLayout) rootView, imageView, productNameLabel, productPriceLabel, rightArrow);
    }
    // getResourceName returns the full package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
