/*
 * Gives typed access to the views of the add-favorite-to-cart layout, so callers reach each child
 * without repeated lookups. Either inflate method builds the view tree from the layout resource
 * and passes it to bind. Bind looks up each child by id and stops at the first one that is absent.
 * The constructor is private, so an instance only exists once every field holds a non-null view.
 * The root is cast to ConstraintLayout and is reachable through both getRoot and the container
 * field.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityAddFavoriteToCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToCartButton;

  @NonNull
  public final FrameLayout addToCartLayout;

  /**
   * Same object as the root view: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddFavoriteToCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToCartButton, @NonNull FrameLayout addToCartLayout,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.addToCartLayout = addToCartLayout;
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root sits in no view hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always receives
    // the layout's own root, not the parent. If attachToParent is true while parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_add_favorite_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavoriteToCartBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves the id of the first missing
    // view for the message. For example, if only toolbar is absent, the four earlier lookups
    // succeed and the exception names toolbar.
    missingId: {
      id = R.id.addToCartButton;
      MaterialButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.addToCartLayout;
      FrameLayout addToCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToCartLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddFavoriteToCartBinding((ConstraintLayout) rootView, addToCartButton,
          addToCartLayout, container, progressIndicator, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
