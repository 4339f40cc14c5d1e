/*
 * Holds typed references to the views of the single-collection carousel item: a divider, a title,
 * a RecyclerView with a "view all" label and three Space spacers, all under a LinearLayout root.
 * Callers either inflate the layout here or pass an already inflated root to bind. bind looks up
 * every child by ID once and fails fast if one is absent. The constructor is private and only bind
 * calls it, after its null checks, so each public field is non-null for the life of the binding.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardSingleCollectionCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final Space bottomSpace;

  private ItemDashboardSingleCollectionCarouselBinding(@NonNull LinearLayout rootView, @NonNull View dividerView, @NonNull Space topSpace, @NonNull TextView collectionTitle, @NonNull Space middleSpace, @NonNull RecyclerView recyclerView, @NonNull TextView viewAll, @NonNull Space bottomSpace) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.topSpace = topSpace;
    this.collectionTitle = collectionTitle;
    this.middleSpace = middleSpace;
    this.recyclerView = recyclerView;
    this.viewAll = viewAll;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSingleCollectionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_width and layout_height cannot be turned into
    // layout params; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater builds the root's layout params from the
    // parent but still returns the item's own root, not the parent; attaching is done by hand
    // below, and only when asked.
    View root = inflater.inflate(R.layout.item_dashboard_single_collection_carousel, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws, so attaching requires a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the first view that was not found, and the lines after the block
    // turn it into the exception message.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.middleSpace;
      Space middleSpace = ViewBindings.findChildViewById(rootView, id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new ItemDashboardSingleCollectionCarouselBinding((LinearLayout) rootView, dividerView, topSpace, collectionTitle, middleSpace, recyclerView, viewAll, bottomSpace);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
