/*
 * Maps the cart fragment layout onto typed fields. These include the cart list, checkout and
 * discount buttons, totals text, the favorites shortcut row and progress views. Inflate creates
 * the tree from the layout resource and delegates to bind. Bind resolves 25 children by id in a
 * fixed order and takes the root itself by cast, so the object carries 26 public views plus the
 * root. A single missing child aborts the whole binding with a NullPointerException naming that
 * child's resource, so a layout change that drops or renames any of these ids breaks every caller.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ConstraintLayout addItemsFromFavLayout;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup; only its id matters.
   */
  @NonNull
  public final View addItemsFromFavLayoutDivider;

  @NonNull
  public final TextView addItemsFromFavoritesTextView;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout cartFragmentLayout;

  @NonNull
  public final ImageView cartTopBlockLoading;

  @NonNull
  public final ConstraintLayout cartTopCustomBlockLayout;

  @NonNull
  public final ConstraintLayout cartTopLayout;

  @NonNull
  public final MaterialButton checkoutButton;

  @NonNull
  public final FrameLayout checkoutLayout;

  @NonNull
  public final MaterialButton discountCode;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final ImageView favoritesImageView;

  @NonNull
  public final TextView favoritesNumberTextView;

  @NonNull
  public final MaterialButton giftCardCode;

  @NonNull
  public final ImageView giftWithPurchaseBanner;

  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final View itemsCountDivider;

  @NonNull
  public final TextView paymentDue;

  /**
   * A FrameLayout, not the spinner itself; the ProgressBar is held separately in
   * progressIndicatorImage, and each needs its own id in the layout.
   */
  @NonNull
  public final FrameLayout progressIndicator;

  @NonNull
  public final ProgressBar progressIndicatorImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArrowImageView;

  /**
   * A RelativeLayout container, so callers handle it as a group of views, not as a button.
   */
  @NonNull
  public final RelativeLayout shopPay;

  @NonNull
  public final TextView subtotal;

  @NonNull
  public final TextView totalLabelText;

  /**
   * Private, so the only way to obtain an instance is through bind, which checks every argument
   * for null first.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ConstraintLayout addItemsFromFavLayout,
      @NonNull View addItemsFromFavLayoutDivider, @NonNull TextView addItemsFromFavoritesTextView,
      @NonNull ConstraintLayout cartFragmentLayout, @NonNull ImageView cartTopBlockLoading,
      @NonNull ConstraintLayout cartTopCustomBlockLayout,
      @NonNull ConstraintLayout cartTopLayout, @NonNull MaterialButton checkoutButton,
      @NonNull FrameLayout checkoutLayout, @NonNull MaterialButton discountCode,
      @NonNull LinearLayout discountLayout, @NonNull ImageView favoritesImageView,
      @NonNull TextView favoritesNumberTextView, @NonNull MaterialButton giftCardCode,
      @NonNull ImageView giftWithPurchaseBanner, @NonNull TextView itemsCount,
      @NonNull View itemsCountDivider, @NonNull TextView paymentDue,
      @NonNull FrameLayout progressIndicator, @NonNull ProgressBar progressIndicatorImage,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightArrowImageView,
      @NonNull RelativeLayout shopPay, @NonNull TextView subtotal,
      @NonNull TextView totalLabelText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.addItemsFromFavLayout = addItemsFromFavLayout;
    this.addItemsFromFavLayoutDivider = addItemsFromFavLayoutDivider;
    this.addItemsFromFavoritesTextView = addItemsFromFavoritesTextView;
    this.cartFragmentLayout = cartFragmentLayout;
    this.cartTopBlockLoading = cartTopBlockLoading;
    this.cartTopCustomBlockLayout = cartTopCustomBlockLayout;
    this.cartTopLayout = cartTopLayout;
    this.checkoutButton = checkoutButton;
    this.checkoutLayout = checkoutLayout;
    this.discountCode = discountCode;
    this.discountLayout = discountLayout;
    this.favoritesImageView = favoritesImageView;
    this.favoritesNumberTextView = favoritesNumberTextView;
    this.giftCardCode = giftCardCode;
    this.giftWithPurchaseBanner = giftWithPurchaseBanner;
    this.itemsCount = itemsCount;
    this.itemsCountDivider = itemsCountDivider;
    this.paymentDue = paymentDue;
    this.progressIndicator = progressIndicator;
    this.progressIndicatorImage = progressIndicatorImage;
    this.recyclerView = recyclerView;
    this.rightArrowImageView = rightArrowImageView;
    this.shopPay = shopPay;
    this.subtotal = subtotal;
    this.totalLabelText = totalLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root keeps no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching, when requested, happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. Because id is
    // assigned before each search, the code after the block knows which child was missing. For
    // example, if subtotal is absent but everything before it exists, id holds the subtotal id
    // when the block exits.
    missingId: {
      id = R.id.actionsLayout;
      // The search's result type is taken from this assignment. A view with the right id but a
      // different class causes a ClassCastException here, not the missing-view exception.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavLayout;
      ConstraintLayout addItemsFromFavLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavLayout == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavLayoutDivider;
      View addItemsFromFavLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavLayoutDivider == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavoritesTextView;
      TextView addItemsFromFavoritesTextView = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavoritesTextView == null) {
        break missingId;
      }

      // The root is not searched for among its children; it is cast directly, and the cast fails
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout cartFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.cartTopBlockLoading;
      ImageView cartTopBlockLoading = ViewBindings.findChildViewById(rootView, id);
      if (cartTopBlockLoading == null) {
        break missingId;
      }

      id = R.id.cartTopCustomBlockLayout;
      ConstraintLayout cartTopCustomBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartTopCustomBlockLayout == null) {
        break missingId;
      }

      id = R.id.cartTopLayout;
      ConstraintLayout cartTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartTopLayout == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      MaterialButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.checkoutLayout;
      FrameLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      id = R.id.discountCode;
      MaterialButton discountCode = ViewBindings.findChildViewById(rootView, id);
      if (discountCode == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.favoritesImageView;
      ImageView favoritesImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesImageView == null) {
        break missingId;
      }

      id = R.id.favoritesNumberTextView;
      TextView favoritesNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesNumberTextView == null) {
        break missingId;
      }

      id = R.id.giftCardCode;
      MaterialButton giftCardCode = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCode == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseBanner;
      ImageView giftWithPurchaseBanner = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseBanner == null) {
        break missingId;
      }

      id = R.id.itemsCount;
      TextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.itemsCountDivider;
      View itemsCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemsCountDivider == null) {
        break missingId;
      }

      id = R.id.paymentDue;
      TextView paymentDue = ViewBindings.findChildViewById(rootView, id);
      if (paymentDue == null) {
        break missingId;
      }

      // The same id name also appears in the gift-with-purchase binding with a different view
      // type; each binding resolves ids only inside its own tree, so the types need not match.
      id = R.id.progressIndicator;
      FrameLayout progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressIndicatorImage;
      ProgressBar progressIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.shopPay;
      RelativeLayout shopPay = ViewBindings.findChildViewById(rootView, id);
      if (shopPay == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.totalLabelText;
      TextView totalLabelText = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelText == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. Argument order must follow the
      // constructor's parameter list, because several parameters share a type and a swap would
      // still compile.
      return new FragmentCartBinding((ConstraintLayout) rootView, actionsLayout,
          addItemsFromFavLayout, addItemsFromFavLayoutDivider, addItemsFromFavoritesTextView,
          cartFragmentLayout, cartTopBlockLoading, cartTopCustomBlockLayout, cartTopLayout,
          checkoutButton, checkoutLayout, discountCode, discountLayout, favoritesImageView,
          favoritesNumberTextView, giftCardCode, giftWithPurchaseBanner, itemsCount,
          itemsCountDivider, paymentDue, progressIndicator, progressIndicatorImage, recyclerView,
          rightArrowImageView, shopPay, subtotal, totalLabelText);
    }
    // Converts the numeric id of the first failed lookup into its resource name, so the message
    // reads as the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
