/*
 * Binds the wishlists screen's layout. inflate builds the view tree from
 * R.layout.activity_wishlists and passes it to bind. bind looks up the toolbar, the lists
 * container and the empty-state text by id, and wraps them with the root in one binding. All three
 * children are required: if one is absent, bind throws instead of returning a binding with a null
 * field.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.R;

public final class ActivityWishlistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout wishlistsContainer;

  @NonNull
  public final TextView emptyStateView;

  private ActivityWishlistsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout wishlistsContainer, @NonNull TextView emptyStateView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wishlistsContainer = wishlistsContainer;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishlistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params still apply, then attaches by hand
    // below. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_wishlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishlistsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order: toolbar, container, then empty state. On a miss the break leaves id
    // holding that view's id, so the message below names the first absent view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wishlistsContainer;
      LinearLayout wishlistsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wishlistsContainer == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWishlistsBinding((LinearLayout) rootView, toolbar, wishlistsContainer, emptyStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
