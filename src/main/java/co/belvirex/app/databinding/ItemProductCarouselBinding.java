/*
 * Holds typed references to the views of the product carousel item layout. The root is a
 * LinearLayout holding an image, promo overlay text, name, price, compare price, sold-out text and
 * a favorite button. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id and builds the binding only when all seven are found. Otherwise it
 * throws a NullPointerException that names the first id it could not find.
 */
package co.belvirex.app.databinding;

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

import co.belvirex.app.R;
import co.belvirex.commonui.customviews.FavoriteButton;

/**
 * Instances come only from bind through the private constructor, so every public view field is set
 * once the binding exists.
 */
public final class ItemProductCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView soldOut;

  @NonNull
  public final FavoriteButton favoriteButton;

  private ItemProductCarouselBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView promoBannerImageOverlay, @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemComparePrice, @NonNull TextView soldOut, @NonNull FavoriteButton favoriteButton) {
    this.rootView = rootView;
    this.image = image;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemComparePrice = itemComparePrice;
    this.soldOut = soldOut;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Layout params that would come from a parent are
    // therefore not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards. This way
    // bind receives the layout root itself, not the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.item_product_carousel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id pointing at the view
    // that was missing, and the message below uses it.
    missingId: {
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

      id = R.id.favoriteButton;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ItemProductCarouselBinding((LinearLayout) rootView, image, promoBannerImageOverlay, itemName, itemPrice, itemComparePrice, soldOut, favoriteButton);
    }
    // Reached only through a break. The id becomes its full resource name, such as
    // <package>:id/itemPrice, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
