/*
 * Binds the collections carousel layout, exposing a FrameLayout, a RecyclerView and a
 * ScrollingPagerIndicator under a LinearLayout root. bind resolves the three children in a fixed
 * order. The id variable holds the id being checked, so when a lookup returns null the exception
 * reports that exact id rather than the last one tried.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemDashboardCollectionsCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout recyclerViewHost;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollingPagerIndicator circleIndicator;

  private ItemDashboardCollectionsCarouselBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout recyclerViewHost, @NonNull RecyclerView recyclerView, @NonNull ScrollingPagerIndicator circleIndicator) {
    this.rootView = rootView;
    this.recyclerViewHost = recyclerViewHost;
    this.recyclerView = recyclerView;
    this.circleIndicator = circleIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCollectionsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCollectionsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than passed to the inflater. That way the returned
    // binding wraps the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.item_dashboard_collections_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCollectionsCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups; a later child is never searched once an earlier one
    // is missing.
    missingId: {
      id = R.id.recyclerViewHost;
      FrameLayout recyclerViewHost = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHost == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      ScrollingPagerIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout for the cast to succeed.
      return new ItemDashboardCollectionsCarouselBinding((LinearLayout) rootView, recyclerViewHost, recyclerView, circleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
