/*
 * View binding for the checkout queue dialog layout. inflate() builds the layout from its
 * resource, then bind() resolves six required children by id. Those views are stored alongside the
 * ConstraintLayout root. bind() checks the children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A layout that lacks any of them
 * therefore fails at binding time.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class DialogCheckoutQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogoImageView;

  @NonNull
  public final RecyclerView cartProductsRecyclerView;

  @NonNull
  public final ImageView closeDialogImageView;

  @NonNull
  public final TextView dontLeaveMessageTextView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView titleTextView;

  private DialogCheckoutQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogoImageView, @NonNull RecyclerView cartProductsRecyclerView,
      @NonNull ImageView closeDialogImageView, @NonNull TextView dontLeaveMessageTextView,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.appLogoImageView = appLogoImageView;
    this.cartProductsRecyclerView = cartProductsRecyclerView;
    this.closeDialogImageView = closeDialogImageView;
    this.dontLeaveMessageTextView = dontLeaveMessageTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckoutQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root's layout attributes are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckoutQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root can be bound directly; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_checkout_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckoutQueueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order decides the reported id; if loadingProgressBar and titleTextView are both
    // absent, the message names loadingProgressBar.
    missingId: {
      id = R.id.appLogoImageView;
      // Lookups cover descendants of rootView only; a null result means the id is absent or
      // rootView is not a ViewGroup.
      ImageView appLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImageView == null) {
        break missingId;
      }

      id = R.id.cartProductsRecyclerView;
      RecyclerView cartProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeDialogImageView;
      ImageView closeDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImageView == null) {
        break missingId;
      }

      id = R.id.dontLeaveMessageTextView;
      TextView dontLeaveMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dontLeaveMessageTextView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      // The result is assigned without a check of its type, so a view with this id that is not a
      // ProgressBar throws ClassCastException instead.
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException at this cast.
      return new DialogCheckoutQueueBinding((ConstraintLayout) rootView, appLogoImageView,
          cartProductsRecyclerView, closeDialogImageView, dontLeaveMessageTextView,
          loadingProgressBar, titleTextView);
    }
    // The id left by the break is turned into its resource name so the exception says which child
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
