/*
 * Binds the item_view_all_user_review layout, a MaterialCardView root with one TextView inside.
 * bind first casts the root to the card type and keeps it as itemReviewViewAll. It then finds the
 * text view by id and builds the binding. If the text view is absent, bind throws with that id's
 * resource name.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemViewAllUserReviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind assigns both from the single cast root.
   */
  @NonNull
  public final MaterialCardView itemReviewViewAll;

  @NonNull
  public final TextView itemReviewViewAllText;

  private ItemViewAllUserReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemReviewViewAll, @NonNull TextView itemReviewViewAllText) {
    this.rootView = rootView;
    this.itemReviewViewAll = itemReviewViewAll;
    this.itemReviewViewAllText = itemReviewViewAllText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAllUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the card root matching layout params; the addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_view_all_user_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAllUserReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because this cast comes first, a root of the wrong type fails with ClassCastException
      // before the text lookup runs.
      MaterialCardView itemReviewViewAll = (MaterialCardView) rootView;

      // This is the only lookup, so any break from the block reports R.id.itemReviewViewAllText.
      id = R.id.itemReviewViewAllText;
      TextView itemReviewViewAllText = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewViewAllText == null) {
        break missingId;
      }

      return new ItemViewAllUserReviewBinding((MaterialCardView) rootView, itemReviewViewAll,
          itemReviewViewAllText);
    }
    // The message carries the full package:id/entry name of the one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
