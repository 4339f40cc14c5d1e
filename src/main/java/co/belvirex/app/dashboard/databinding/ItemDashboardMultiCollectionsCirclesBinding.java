/*
 * Binds the multi-collection circles layout, a LinearLayout root holding one RecyclerView. The
 * inflate overloads and bind form one chain. The short overload uses no parent, the long one
 * optionally attaches, and bind resolves the RecyclerView or throws with its resource name.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardMultiCollectionsCirclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemDashboardMultiCollectionsCirclesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build the root's layout params from
    // that parent; the view is added below only if requested.
    View root = inflater.inflate(R.layout.item_dashboard_multi_collections_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id name recyclerView is also used by other layouts, but the lookup is scoped to this
      // root, so only this layout's view is found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemDashboardMultiCollectionsCirclesBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
