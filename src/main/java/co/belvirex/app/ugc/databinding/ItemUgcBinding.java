/*
 * Holds typed references to one UGC item's views: the image, the layout for product anchors, and
 * the product popup. inflate builds the tree from item_ugc. bind finds each child by id in that
 * order and stops at the first one missing.
 */
package co.belvirex.app.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.ugc.ui.views.ProductPopupView;

import co.belvirex.app.ugc.R;

public final class ItemUgcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ugcImage;

  @NonNull
  public final RelativeLayout anchorsLayout;

  @NonNull
  public final ProductPopupView popup;

  private ItemUgcBinding(@NonNull FrameLayout rootView, @NonNull ImageView ugcImage, @NonNull RelativeLayout anchorsLayout, @NonNull ProductPopupView popup) {
    this.rootView = rootView;
    this.ugcImage = ugcImage;
    this.anchorsLayout = anchorsLayout;
    this.popup = popup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUgcBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied to the row's root, which matters
    // when rows go into a RecyclerView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the item's own root. The parent is added
    // to only when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.item_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUgcBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ugcImage;
      ImageView ugcImage = ViewBindings.findChildViewById(rootView, id);
      if (ugcImage == null) {
        break missingId;
      }

      id = R.id.anchorsLayout;
      RelativeLayout anchorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorsLayout == null) {
        break missingId;
      }

      id = R.id.popup;
      ProductPopupView popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      // The root must be a FrameLayout, which lets the anchors and the popup be stacked over the
      // image; any other root type fails this cast.
      return new ItemUgcBinding((FrameLayout) rootView, ugcImage, anchorsLayout, popup);
    }
    // If the image is present but anchorsLayout is not, id still holds anchorsLayout's id, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
