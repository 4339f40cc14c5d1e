/*
 * Binds view_empty_state_store_locator_list, a ConstraintLayout holding a no-results title, a
 * description label and an icon. FragmentStoreLocatorListBinding calls bind on its included
 * empty-state view, so a missing child here makes that outer bind fail too. bind checks the three
 * children in order and throws on the first one missing.
 */
package co.belvirex.app.storeLocator.databinding;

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

import co.belvirex.app.storeLocator.R;

public final class ViewEmptyStateStoreLocatorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noResultsDescriptionLabel;

  @NonNull
  public final TextView noResultsLabel;

  @NonNull
  public final ImageView notSeenIcon;

  /**
   * Private, so instances come only from bind once all three views are confirmed.
   */
  private ViewEmptyStateStoreLocatorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noResultsDescriptionLabel, @NonNull TextView noResultsLabel,
      @NonNull ImageView notSeenIcon) {
    this.rootView = rootView;
    this.noResultsDescriptionLabel = noResultsDescriptionLabel;
    this.noResultsLabel = noResultsLabel;
    this.notSeenIcon = notSeenIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStateStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout itself. attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_empty_state_store_locator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateStoreLocatorListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The order is noResultsDescriptionLabel, noResultsLabel, notSeenIcon. If the description is
    // missing, the other two are never searched, and the exception names the description's ID.
    missingId: {
      id = R.id.noResultsDescriptionLabel;
      TextView noResultsDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.noResultsLabel;
      TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.notSeenIcon;
      ImageView notSeenIcon = ViewBindings.findChildViewById(rootView, id);
      if (notSeenIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This includes an
      // include root passed in by the list binding.
      return new ViewEmptyStateStoreLocatorListBinding((ConstraintLayout) rootView,
          noResultsDescriptionLabel, noResultsLabel, notSeenIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
