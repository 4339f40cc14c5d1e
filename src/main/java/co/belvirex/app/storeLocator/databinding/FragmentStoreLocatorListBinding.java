/*
 * Binds fragment_store_locator_list: a RecyclerView plus an included empty-state layout, which is
 * wrapped in its own ViewEmptyStateStoreLocatorListBinding. bind finds the recycler first, then
 * the include's root, then hands that root to the nested binding's bind. So a complete result
 * holds both the list and the empty-state views.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.storeLocator.R;

public final class FragmentStoreLocatorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding. The empty-state label and icon are reached through this field and not stored
   * here directly.
   */
  @NonNull
  public final ViewEmptyStateStoreLocatorListBinding viewEmptyState;

  private FragmentStoreLocatorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ViewEmptyStateStoreLocatorListBinding viewEmptyState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewEmptyState = viewEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout itself. addView then attaches it, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store_locator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewEmptyState;
      // Fetched as a plain View because the include's root is passed whole to the nested bind and
      // is not used here.
      View viewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyState == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own NullPointerException. For example,
      // a missing noResultsLabel escapes from here without reaching the message below.
      ViewEmptyStateStoreLocatorListBinding binding_viewEmptyState = ViewEmptyStateStoreLocatorListBinding.bind(viewEmptyState);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentStoreLocatorListBinding((ConstraintLayout) rootView, recyclerView,
          binding_viewEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
