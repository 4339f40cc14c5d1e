/*
 * Binds the item_products_grid layout, rooted in a ConstraintLayout, to one field per child view:
 * three badge cards (top, bottom, below) each with an icon and title, the product image, name, a
 * promo overlay text, a sold-out label and the nested price row. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up every view by id in a fixed order, throwing on
 * the first one missing, and wraps the price row in its own ItemProductPricesBinding, so callers
 * reach itemPrices.itemPrice and itemPrices.itemComparePrice through this holder.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemProductsGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The badge fields come in three sets of card, icon and title; all nine are non-null once bind
   * returns.
   */
  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final ImageView badgeBelowIcon;

  @NonNull
  public final TextView badgeBelowTitle;

  @NonNull
  public final MaterialCardView badgeBottom;

  @NonNull
  public final ImageView badgeBottomIcon;

  @NonNull
  public final TextView badgeBottomTitle;

  @NonNull
  public final MaterialCardView badgeTop;

  @NonNull
  public final ImageView badgeTopIcon;

  @NonNull
  public final TextView badgeTopTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemName;

  /**
   * Holder for the included price row rather than a single view; its root is the view found under
   * the itemPrices id.
   */
  @NonNull
  public final ItemProductPricesBinding itemPrices;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final TextView soldOut;

  private ItemProductsGridBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon, @NonNull TextView badgeBelowTitle, @NonNull MaterialCardView badgeBottom, @NonNull ImageView badgeBottomIcon, @NonNull TextView badgeBottomTitle, @NonNull MaterialCardView badgeTop, @NonNull ImageView badgeTopIcon, @NonNull TextView badgeTopTitle, @NonNull ImageView image, @NonNull TextView itemName, @NonNull ItemProductPricesBinding itemPrices, @NonNull TextView promoBannerImageOverlay, @NonNull TextView soldOut) {
    this.rootView = rootView;
    this.badgeBelow = badgeBelow;
    this.badgeBelowIcon = badgeBelowIcon;
    this.badgeBelowTitle = badgeBelowTitle;
    this.badgeBottom = badgeBottom;
    this.badgeBottomIcon = badgeBottomIcon;
    this.badgeBottomTitle = badgeBottomTitle;
    this.badgeTop = badgeTop;
    this.badgeTopIcon = badgeTopIcon;
    this.badgeTopTitle = badgeTopTitle;
    this.image = image;
    this.itemName = itemName;
    this.itemPrices = itemPrices;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps parent's layout params on
    // the root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_products_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Only a pass where all fourteen lookups succeed reaches the constructor; any null breaks out
    // to the error path after the block.
    missingId: {
      id = R.id.badgeBelow;
      MaterialCardView badgeBelow = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelow == null) {
        break missingId;
      }

      id = R.id.badgeBelowIcon;
      ImageView badgeBelowIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelowIcon == null) {
        break missingId;
      }

      id = R.id.badgeBelowTitle;
      TextView badgeBelowTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelowTitle == null) {
        break missingId;
      }

      id = R.id.badgeBottom;
      MaterialCardView badgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottom == null) {
        break missingId;
      }

      id = R.id.badgeBottomIcon;
      ImageView badgeBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomIcon == null) {
        break missingId;
      }

      id = R.id.badgeBottomTitle;
      TextView badgeBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomTitle == null) {
        break missingId;
      }

      id = R.id.badgeTop;
      MaterialCardView badgeTop = ViewBindings.findChildViewById(rootView, id);
      if (badgeTop == null) {
        break missingId;
      }

      id = R.id.badgeTopIcon;
      ImageView badgeTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopIcon == null) {
        break missingId;
      }

      id = R.id.badgeTopTitle;
      TextView badgeTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      // Looked up as a plain View because it is the root of the included price layout, not a
      // single widget.
      View itemPrices = ViewBindings.findChildViewById(rootView, id);
      if (itemPrices == null) {
        break missingId;
      }
      // Binding the nested row here means a missing itemComparePrice or itemPrice inside it throws
      // from ItemProductPricesBinding.bind with that inner id, before promoBannerImageOverlay and
      // soldOut are checked; the nested root must also be a LinearLayout for its cast to pass.
      ItemProductPricesBinding binditemPrices = ItemProductPricesBinding.bind(itemPrices);

      id = R.id.promoBannerImageOverlay;
      TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ItemProductsGridBinding((ConstraintLayout) rootView, badgeBelow, badgeBelowIcon, badgeBelowTitle, badgeBottom, badgeBottomIcon, badgeBottomTitle, badgeTop, badgeTopIcon, badgeTopTitle, image, itemName, binditemPrices, promoBannerImageOverlay, soldOut);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view, for example one ending in id/soldOut when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
