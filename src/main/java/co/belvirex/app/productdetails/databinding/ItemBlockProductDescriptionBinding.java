/*
 * Holds typed references to a description title and a description body text view under a
 * LinearLayout root. inflate builds the layout and calls bind, which finds the two children in
 * order and throws naming the first absent id. Only bind reaches the private constructor, so both
 * fields are always set.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTitleTextView;

  @NonNull
  public final TextView descriptionTextView;

  private ItemBlockProductDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTitleTextView, @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.descriptionTitleTextView = descriptionTitleTextView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_block_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so a layout lacking descriptionTitleTextView fails at once
    // with a message ending in id/descriptionTitleTextView.
    missingId: {
      id = R.id.descriptionTitleTextView;
      TextView descriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemBlockProductDescriptionBinding((LinearLayout) rootView, descriptionTitleTextView, descriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
