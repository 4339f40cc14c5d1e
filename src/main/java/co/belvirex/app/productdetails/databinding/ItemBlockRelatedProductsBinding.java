/*
 * Gives typed access to the related-products block: a header TextView and the RecyclerView that
 * lists the products. inflate creates R.layout.item_block_related_products, and bind looks both
 * children up by id inside the root. bind casts the root to LinearLayout, so the layout must start
 * with one. If either child is missing, bind throws a NullPointerException carrying its resource
 * name instead of returning a half-filled binding.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockRelatedProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView relatedProductsRecyclerView;

  private ItemBlockRelatedProductsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView relatedProductsRecyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.relatedProductsRecyclerView = relatedProductsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockRelatedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockRelatedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Adding the view to it happens below, and only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_block_related_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockRelatedProductsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after break missingId it holds exactly the id that
    // came back null. The title is checked first.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.relatedProductsRecyclerView;
      RecyclerView relatedProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsRecyclerView == null) {
        break missingId;
      }

      return new ItemBlockRelatedProductsBinding((LinearLayout) rootView, title, relatedProductsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
