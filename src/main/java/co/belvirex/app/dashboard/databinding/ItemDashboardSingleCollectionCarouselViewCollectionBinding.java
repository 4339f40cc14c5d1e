/*
 * Binds the one-view "view collection" item layout: a TextView inside a FrameLayout root. inflate
 * builds the layout and hands its root to bind, which finds the TextView by ID. If it is absent,
 * bind throws a NullPointerException naming the ID, so viewCollection is never null once a binding
 * exists.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardSingleCollectionCarouselViewCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewCollection;

  private ItemDashboardSingleCollectionCarouselViewCollectionBinding(@NonNull FrameLayout rootView, @NonNull TextView viewCollection) {
    this.rootView = rootView;
    this.viewCollection = viewCollection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSingleCollectionCarouselViewCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCarouselViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_dashboard_single_collection_carousel_view_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCarouselViewCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewCollection;
      TextView viewCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCollection == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a FrameLayout that has a
      // viewCollection child; any other root type throws ClassCastException.
      return new ItemDashboardSingleCollectionCarouselViewCollectionBinding((FrameLayout) rootView, viewCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
