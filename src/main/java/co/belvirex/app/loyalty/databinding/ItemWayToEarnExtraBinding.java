/*
 * Typed view references for one item_way_to_earn_extra row, a LinearLayout holding title and
 * description texts. inflate creates the row, and bind resolves both children by ID, failing with
 * a NullPointerException that names the first absent one.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

public final class ItemWayToEarnExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  private ItemWayToEarnExtraBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWayToEarnExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWayToEarnExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached; a true attachToParent adds it to parent afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_way_to_earn_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWayToEarnExtraBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Both children are known here; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root is another type.
      return new ItemWayToEarnExtraBinding((LinearLayout) rootView, titleTextView, descriptionTextView);
    }
    // This runs only after a break; the title is checked first, so if both are absent the title's
    // ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
