/*
 * Gives typed access to the UGC item layout: a title TextView, a RecyclerView named
 * ugcRecyclerView and a "view all" TextView under a LinearLayout root. bind checks the three
 * children in order (title, list, view all) and stops at the first missing one, reporting its
 * resource name in a NullPointerException. Otherwise it wraps them in a binding whose fields are
 * all non-null. Both inflate overloads just build the layout and pass its root to bind.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardUgcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final RecyclerView ugcRecyclerView;

  @NonNull
  public final TextView viewAll;

  private ItemDashboardUgcBinding(@NonNull LinearLayout rootView, @NonNull TextView collectionTitle, @NonNull RecyclerView ugcRecyclerView, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.collectionTitle = collectionTitle;
    this.ugcRecyclerView = ugcRecyclerView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the attach flag is honoured by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardUgcBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    missingId: {
      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.ugcRecyclerView;
      RecyclerView ugcRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ugcRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw, even when all three children
      // exist.
      return new ItemDashboardUgcBinding((LinearLayout) rootView, collectionTitle, ugcRecyclerView, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
