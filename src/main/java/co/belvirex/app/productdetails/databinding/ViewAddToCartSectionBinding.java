/*
 * Binds view_add_to_cart_section, a ConstraintLayout root holding the purchase controls:
 * notify-when-available, add-to-cart, a pay button built as a layout with a logo and text, and a
 * sold-out button. Both inflate overloads pass the new tree to bind. bind finds all six children
 * by id in declaration order and constructs the binding only when every one is present. Otherwise
 * it leaves its labeled block and throws with the resource name of the first missing id.
 */
package co.belvirex.app.productdetails.databinding;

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

import co.belvirex.app.productdetails.R;

import com.google.android.material.button.MaterialButton;

public final class ViewAddToCartSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton notifyWhenAvailableButton;

  @NonNull
  public final MaterialButton productDetailAddToCartButton;

  /**
   * Declared as a ConstraintLayout, not a button, so callers attach click handling to the layout
   * itself; shopPayLogo and shopPayText are found separately by their own ids.
   */
  @NonNull
  public final ConstraintLayout productDetailShopPayButton;

  @NonNull
  public final MaterialButton productDetailSoldOut;

  @NonNull
  public final ImageView shopPayLogo;

  @NonNull
  public final TextView shopPayText;

  /**
   * Private; bind is the only caller and has already checked all six children for null.
   */
  private ViewAddToCartSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton notifyWhenAvailableButton,
      @NonNull MaterialButton productDetailAddToCartButton,
      @NonNull ConstraintLayout productDetailShopPayButton,
      @NonNull MaterialButton productDetailSoldOut, @NonNull ImageView shopPayLogo,
      @NonNull TextView shopPayText) {
    this.rootView = rootView;
    this.notifyWhenAvailableButton = notifyWhenAvailableButton;
    this.productDetailAddToCartButton = productDetailAddToCartButton;
    this.productDetailShopPayButton = productDetailShopPayButton;
    this.productDetailSoldOut = productDetailSoldOut;
    this.shopPayLogo = shopPayLogo;
    this.shopPayText = shopPayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddToCartSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddToCartSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params while
    // leaving the attach decision to the flag below.
    View root = inflater.inflate(R.layout.view_add_to_cart_section, parent, false);
    // Attaching requires a non-null parent; a null parent with attachToParent true makes addView
    // fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddToCartSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out of this block so the throw below runs, with id set to the view
    // that was not found.
    missingId: {
      id = R.id.notifyWhenAvailableButton;
      MaterialButton notifyWhenAvailableButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyWhenAvailableButton == null) {
        break missingId;
      }

      id = R.id.productDetailAddToCartButton;
      MaterialButton productDetailAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailAddToCartButton == null) {
        break missingId;
      }

      // The typed lookup assumes the element with this id is a ConstraintLayout or a subclass; the
      // variable's declared type fixes that expectation.
      id = R.id.productDetailShopPayButton;
      ConstraintLayout productDetailShopPayButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailShopPayButton == null) {
        break missingId;
      }

      id = R.id.productDetailSoldOut;
      MaterialButton productDetailSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSoldOut == null) {
        break missingId;
      }

      id = R.id.shopPayLogo;
      ImageView shopPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopPayLogo == null) {
        break missingId;
      }

      id = R.id.shopPayText;
      TextView shopPayText = ViewBindings.findChildViewById(rootView, id);
      if (shopPayText == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens only after all six lookups have succeeded.
      return new ViewAddToCartSectionBinding((ConstraintLayout) rootView,
          notifyWhenAvailableButton, productDetailAddToCartButton, productDetailShopPayButton,
          productDetailSoldOut, shopPayLogo, shopPayText);
    }
    // For example, if shopPayLogo is the first absent view, id is R.id.shopPayLogo and the message
    // ends in id/shopPayLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
