/*
 * Binds the product card layout of a products list: the image with its overlay text, three badge
 * cards, the name and price texts, the sold-out and countdown labels, and the quick-add and
 * favorite buttons. inflate builds the card from the layout and hands its root to bind, which
 * finds each view by id and fails on the first one it cannot find. Callers then fill the card
 * through the public fields, which are all non-null because the constructor only runs after every
 * lookup has succeeded.
 */
package co.belvirex.app.search.databinding;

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

import co.belvirex.app.search.R;
import co.belvirex.commonui.customviews.FavoriteButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final MaterialCardView badgeTop;

  @NonNull
  public final ImageView badgeTopIcon;

  @NonNull
  public final TextView badgeTopTitle;

  @NonNull
  public final MaterialCardView badgeBottom;

  @NonNull
  public final ImageView badgeBottomIcon;

  @NonNull
  public final TextView badgeBottomTitle;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView soldOut;

  @NonNull
  public final TextView itemPriceDescription;

  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final ImageView badgeBelowIcon;

  @NonNull
  public final TextView badgeBelowTitle;

  @NonNull
  public final TextView countdownTextView;

  @NonNull
  public final TextView quickAddButton;

  @NonNull
  public final FavoriteButton favoriteButton;

  /**
   * Private, so a binding only ever holds views that bind has already found; the argument order
   * matches the call at the end of bind.
   */
  private ItemProductsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView promoBannerImageOverlay, @NonNull MaterialCardView badgeTop, @NonNull ImageView badgeTopIcon, @NonNull TextView badgeTopTitle, @NonNull MaterialCardView badgeBottom, @NonNull ImageView badgeBottomIcon, @NonNull TextView badgeBottomTitle, @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemComparePrice, @NonNull TextView soldOut, @NonNull TextView itemPriceDescription, @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon, @NonNull TextView badgeBelowTitle, @NonNull TextView countdownTextView, @NonNull TextView quickAddButton, @NonNull FavoriteButton favoriteButton) {
    this.rootView = rootView;
    this.image = image;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.badgeTop = badgeTop;
    this.badgeTopIcon = badgeTopIcon;
    this.badgeTopTitle = badgeTopTitle;
    this.badgeBottom = badgeBottom;
    this.badgeBottomIcon = badgeBottomIcon;
    this.badgeBottomTitle = badgeBottomTitle;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemComparePrice = itemComparePrice;
    this.soldOut = soldOut;
    this.itemPriceDescription = itemPriceDescription;
    this.badgeBelow = badgeBelow;
    this.badgeBelowIcon = badgeBelowIcon;
    this.badgeBelowTitle = badgeBelowTitle;
    this.countdownTextView = countdownTextView;
    this.quickAddButton = quickAddButton;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card gets no layout parameters from a container and stays detached, for
    // callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters of the parent's type, while
    // false keeps it from attaching; the attach happens separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup comes back null and the block is left, id names the
    // view that was missing.
    int id;
    // Leaving this labeled block by break skips the constructor and goes on to the exception
    // below; the method returns from inside the block only when all lookups succeed.
    missingId: {
      id = R.id.image;
      // findChildViewById searches the views below the root, not the root itself; the assignment
      // casts the result, so a view of another class under this id throws ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.promoBannerImageOverlay;
      TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      id = R.id.badgeTop;
      // The badges are Material card views holding an icon and a title; each card and its two
      // children are checked separately, so a card found without its icon still ends in the
      // exception.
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

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemComparePrice;
      TextView itemComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemComparePrice == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      id = R.id.itemPriceDescription;
      TextView itemPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceDescription == null) {
        break missingId;
      }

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

      id = R.id.countdownTextView;
      TextView countdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTextView == null) {
        break missingId;
      }

      id = R.id.quickAddButton;
      TextView quickAddButton = ViewBindings.findChildViewById(rootView, id);
      if (quickAddButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      // FavoriteButton comes from the shared UI module; like every other view in this layout it is
      // required, and none is optional.
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // instead of the missing-view exception.
      return new ItemProductsListBinding((LinearLayout) rootView, image, promoBannerImageOverlay, badgeTop, badgeTopIcon, badgeTopTitle, badgeBottom, badgeBottomIcon, badgeBottomTitle, itemName, itemPrice, itemComparePrice, soldOut, itemPriceDescription, badgeBelow, badgeBelowIcon, badgeBelowTitle, countdownTextView, quickAddButton, favoriteButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // the resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException; for example, if soldOut is absent, every
    // earlier lookup has passed and the message names soldOut's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
