/*
 * Holds the views of item_review_header, a ConstraintLayout root. Both inflate overloads hand the
 * new tree to bind. bind looks up six children (the image, its card container, the product title,
 * a rating bar, the rating text and a write-review button) in a fixed order, and builds the
 * binding only if all six are found. A missing view makes bind leave its labeled block and throw
 * with the full resource name of that id.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.button.MaterialButton;

public final class ItemReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * imageCard is declared as a ConstraintLayout, so the layout element with this id must be that
   * type or a subclass for the typed lookup to hold.
   */
  @NonNull
  public final ConstraintLayout imageCard;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingInfo;

  @NonNull
  public final MaterialButton writeReviewButton;

  /**
   * Private; only bind calls it, after each of the six lookups has returned non-null.
   */
  private ItemReviewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout imageCard, @NonNull TextView productTitle,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingInfo,
      @NonNull MaterialButton writeReviewButton) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
    this.productTitle = productTitle;
    this.ratingBar = ratingBar;
    this.ratingInfo = ratingInfo;
    this.writeReviewButton = writeReviewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params of parent's type, but it is added to parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order, starting here with image, decides which id is reported when more than
      // one view is absent.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      ConstraintLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingInfo;
      TextView ratingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfo == null) {
        break missingId;
      }

      id = R.id.writeReviewButton;
      MaterialButton writeReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a wrong root type is
      // reported as a ClassCastException and not as a missing id.
      return new ItemReviewHeaderBinding((ConstraintLayout) rootView, image, imageCard,
          productTitle, ratingBar, ratingInfo, writeReviewButton);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.ratingInfo if that
    // view was the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
