/*
 * Binds a card item layout that carries an image, name and price texts, a sold-out label and three
 * badges, each a MaterialCardView with its own icon and title. bind looks up fifteen child views
 * in a fixed order. It passes them, with the root cast to LinearLayout, into a private constructor
 * whose parameter order mirrors the lookups. If any lookup returns null, the rest are skipped and
 * a NullPointerException naming that view's resource is thrown. Both inflate overloads end in bind
 * and share this behaviour.
 */
package co.belvirex.app.dashboard.databinding;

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

import co.belvirex.app.dashboard.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemDashboardSingleCollectionCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as TextView, so the view carrying this id must be a TextView.
   */
  @NonNull
  public final TextView promoBannerImageOverlay;

  /**
   * Each badge card and its icon and title children are separate required fields, so every one
   * must exist in the layout for bind to succeed.
   */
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
  public final MaterialCardView badgeBelow;

  @NonNull
  public final ImageView badgeBelowIcon;

  @NonNull
  public final TextView badgeBelowTitle;

  /**
   * Several parameters share a type, so swapping two arguments in the call in bind still compiles
   * but assigns the wrong views to fields.
   */
  private ItemDashboardSingleCollectionCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView promoBannerImageOverlay, @NonNull MaterialCardView badgeTop, @NonNull ImageView badgeTopIcon, @NonNull TextView badgeTopTitle, @NonNull MaterialCardView badgeBottom, @NonNull ImageView badgeBottomIcon, @NonNull TextView badgeBottomTitle, @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemComparePrice, @NonNull TextView soldOut, @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon, @NonNull TextView badgeBelowTitle) {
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
    this.badgeBelow = badgeBelow;
    this.badgeBelowIcon = badgeBelowIcon;
    this.badgeBelowTitle = badgeBelowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card root is inflated with no layout params taken from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params; attaching is left to the next
    // step so the card root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_dashboard_single_collection_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup sets id first, so a failure names exactly that view. For example, with image
      // present and promoBannerImageOverlay absent, the message names promoBannerImageOverlay.
      id = R.id.image;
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

      // A missing soldOut stops the search here, so badgeBelow and its children are never looked
      // up.
      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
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

      // Arguments follow the constructor order exactly; the root must be a LinearLayout or the
      // cast throws a ClassCastException.
      return new ItemDashboardSingleCollectionCardItemBinding((LinearLayout) rootView, image, promoBannerImageOverlay, badgeTop, badgeTopIcon, badgeTopTitle, badgeBottom, badgeBottomIcon, badgeBottomTitle, itemName, itemPrice, itemComparePrice, soldOut, badgeBelow, badgeBelowIcon, badgeBelowTitle);
    }
    // getResourceName gives the id's package:type/name form, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
