/*
 * Binds the blocks-page fragment layout to typed fields. Each inflate overload loads
 * R.layout.fragment_blocks_page, adds it to the parent when asked, and hands the view to bind.
 * bind looks up the progress bar and the recycler view by ID and keeps them with the root in final
 * fields. The root view also serves as blocksPage. If a child is missing, bind throws
 * NullPointerException and names the first missing ID.
 */
package co.belvirex.app.blockspage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.blockspage.R;

public final class FragmentBlocksPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blocksPage;

  @NonNull
  public final ProgressBar blocksPageProgressIndicator;

  @NonNull
  public final RecyclerView blocksPageRecyclerView;

  private FragmentBlocksPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blocksPage, @NonNull ProgressBar blocksPageProgressIndicator,
      @NonNull RecyclerView blocksPageRecyclerView) {
    this.rootView = rootView;
    this.blocksPage = blocksPage;
    this.blocksPageProgressIndicator = blocksPageProgressIndicator;
    this.blocksPageRecyclerView = blocksPageRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false applies the parent's layout params but still returns the
    // layout's own root, which bind needs; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_blocks_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // looked up. For example, if the progress bar is absent, id stays
    // R.id.blocksPageProgressIndicator and the single throw path below reports it.
    missingId: {
      // The root is cast once and reused as blocksPage, so a root that is not a ConstraintLayout
      // fails here with ClassCastException before any lookup.
      ConstraintLayout blocksPage = (ConstraintLayout) rootView;

      id = R.id.blocksPageProgressIndicator;
      ProgressBar blocksPageProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blocksPageProgressIndicator == null) {
        break missingId;
      }

      id = R.id.blocksPageRecyclerView;
      RecyclerView blocksPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blocksPageRecyclerView == null) {
        break missingId;
      }

      return new FragmentBlocksPageBinding((ConstraintLayout) rootView, blocksPage,
          blocksPageProgressIndicator, blocksPageRecyclerView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
