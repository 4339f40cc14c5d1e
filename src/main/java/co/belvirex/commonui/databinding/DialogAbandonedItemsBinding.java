/*
 * View binding for the abandoned items dialog layout. inflate() builds the layout from its
 * resource, then bind() resolves six required children by id. The card view field is not looked
 * up: it is the root itself, cast to ConstraintLayout. So rootView and abandonedDialogCardView
 * always refer to the same object. bind() throws a NullPointerException naming the first missing
 * child id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

import com.google.android.material.button.MaterialButton;

public final class DialogAbandonedItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout abandonedDialogCardView;

  @NonNull
  public final ImageView appLogoImageView;

  @NonNull
  public final ImageView closeDialogView;

  @NonNull
  public final TextView itemsCountTextView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  private DialogAbandonedItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout abandonedDialogCardView, @NonNull ImageView appLogoImageView,
      @NonNull ImageView closeDialogView, @NonNull TextView itemsCountTextView,
      @NonNull MaterialButton primaryButton, @NonNull RecyclerView productsRecyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.abandonedDialogCardView = abandonedDialogCardView;
    this.appLogoImageView = appLogoImageView;
    this.closeDialogView = closeDialogView;
    this.itemsCountTextView = itemsCountTextView;
    this.primaryButton = primaryButton;
    this.productsRecyclerView = productsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbandonedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbandonedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind() receives the inflated root, not the parent; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_abandoned_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbandonedItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A plain cast of the root rather than a lookup, so it can never cause the break; a root
      // that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout abandonedDialogCardView = (ConstraintLayout) rootView;

      id = R.id.appLogoImageView;
      // Children are checked in this order; with both closeDialogView and titleTextView missing,
      // the error names closeDialogView.
      ImageView appLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImageView == null) {
        break missingId;
      }

      id = R.id.closeDialogView;
      ImageView closeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogView == null) {
        break missingId;
      }

      id = R.id.itemsCountTextView;
      TextView itemsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsCountTextView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // findChildViewById is generic, so the result is assigned straight to MaterialButton; a view
      // with this id of another type fails with ClassCastException, not the missing-view error.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts give the same object.
      return new DialogAbandonedItemsBinding((ConstraintLayout) rootView, abandonedDialogCardView,
          appLogoImageView, closeDialogView, itemsCountTextView, primaryButton,
          productsRecyclerView, titleTextView);
    }
    // Only reached via break, so id always holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
