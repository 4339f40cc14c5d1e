/*
 * Binds the item_ugc_header layout, a LinearLayout root holding one TextView, to typed fields.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks the TextView up
 * and throws when it is absent, so a returned binding always has both views set.
 */
package co.belvirex.app.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.ugc.R;

public final class ItemUgcHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  private ItemUgcHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUgcHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUgcHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Adding happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ugc_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUgcHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ItemUgcHeaderBinding((LinearLayout) rootView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
