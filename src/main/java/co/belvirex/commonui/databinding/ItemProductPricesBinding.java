/*
 * Binds the item_product_prices layout, a LinearLayout holding two TextViews, to typed fields so
 * callers reach the price and compare price views without their own id lookups. Both inflate
 * overloads end in bind, which can also take a view already inflated elsewhere; bind finds each
 * child by id and either builds the holder or throws.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemProductPricesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView itemPrice;

  private ItemProductPricesBinding(@NonNull LinearLayout rootView, @NonNull TextView itemComparePrice, @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.itemComparePrice = itemComparePrice;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so parent
    // still supplies layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_product_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPricesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.itemComparePrice;
      TextView itemComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemComparePrice == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of another type fails here
      // with ClassCastException.
      return new ItemProductPricesBinding((LinearLayout) rootView, itemComparePrice, itemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
