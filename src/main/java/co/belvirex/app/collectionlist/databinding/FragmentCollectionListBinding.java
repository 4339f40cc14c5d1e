/*
 * Wraps the fragment_collection_list layout: a FrameLayout root that holds the collection list, a
 * progress bar and the SearchBar used by CollectionListFragment. inflate builds the view tree and
 * hands it to bind. bind finds each child by id in a fixed order and throws with the first missing
 * one's name, so every public field is non-null once built.
 */
package co.belvirex.app.collectionlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;
import co.belvirex.commonui.customviews.SearchBar;

public final class FragmentCollectionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * CollectionListFragment sets this bar's tap action and its entries, and shows or hides them.
   */
  @NonNull
  public final SearchBar searchBar;

  private FragmentCollectionListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressIndicator,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; attaching is a separate addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionListBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order recyclerView, progressIndicator, searchBar; a layout lacking both the
    // progress bar and the search bar reports only progressIndicator.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new FragmentCollectionListBinding((FrameLayout) rootView, recyclerView, progressIndicator, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
