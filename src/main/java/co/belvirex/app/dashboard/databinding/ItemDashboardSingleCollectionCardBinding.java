/*
 * Binds the single collection card layout, exposing its title and view-all text views, a
 * DiscreteScrollView and three Space views under a LinearLayout root. bind resolves the six
 * children in field order and only then calls the private constructor. At the first missing child
 * it stops and throws a NullPointerException naming that id, so no partly filled binding is ever
 * returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ItemDashboardSingleCollectionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Space views are bound as required children too, so removing one from the layout makes bind
   * throw even though a Space draws nothing.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final Space middleSpace;

  /**
   * Although named recyclerView, the field is typed DiscreteScrollView, so the view with this id
   * must be that widget or a subclass of it.
   */
  @NonNull
  public final DiscreteScrollView recyclerView;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final Space bottomSpace;

  private ItemDashboardSingleCollectionCardBinding(@NonNull LinearLayout rootView, @NonNull Space topSpace, @NonNull TextView collectionTitle, @NonNull Space middleSpace, @NonNull DiscreteScrollView recyclerView, @NonNull TextView viewAll, @NonNull Space bottomSpace) {
    this.rootView = rootView;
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
  public static ItemDashboardSingleCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation, so the returned binding wraps this card's root even when
    // the card is added to a parent.
    View root = inflater.inflate(R.layout.item_dashboard_single_collection_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      DiscreteScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemDashboardSingleCollectionCardBinding((LinearLayout) rootView, topSpace, collectionTitle, middleSpace, recyclerView, viewAll, bottomSpace);
    }
    // id still holds the id of the failed lookup, since each check sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
