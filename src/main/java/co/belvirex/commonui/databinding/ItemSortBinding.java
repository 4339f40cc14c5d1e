/*
 * Binds the sort item layout, a ConstraintLayout root holding a divider, a selection marker and a
 * title text view. The inflate overloads inflate item_sort and hand the result to bind. bind finds
 * the three children by id in a fixed order and throws on the first one it cannot find. The
 * resulting object only exposes those views and the root as final fields, with no state of its
 * own.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View selectedMarker;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after all three lookups succeed, so none of these arguments is null.
   */
  private ItemSortBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View selectedMarker, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectedMarker = selectedMarker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only shapes layout params here; the attachToParent check then
    // decides separately whether to add the view.
    View root = inflater.inflate(R.layout.item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run divider, selectedMarker, title; if the first two succeed but title is absent, id
    // holds R.id.title at the break, so the message names title.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selectedMarker;
      View selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSortBinding((ConstraintLayout) rootView, divider, selectedMarker, title);
    }
    // getResourceName turns the int id into its package:id/name form for the message, and it runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
