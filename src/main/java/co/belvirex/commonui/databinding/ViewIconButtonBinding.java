/*
 * Binds the icon button layout, a LinearLayout root holding a leading icon, a label and an arrow
 * image. The inflate overloads inflate view_icon_button, optionally add it to a parent, and call
 * bind. bind finds the three children by id in a fixed order and builds the binding only when all
 * are present. The public fields give direct access with no further lookups.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ViewIconButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both images are typed as ImageView, so either can be given a drawable without casting.
   */
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView labelTextView;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private ViewIconButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImageView,
      @NonNull ImageView iconImageView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Order is arrowImageView, iconImageView, labelTextView; if arrowImageView is missing, the
    // other two are never searched and the message names arrowImageView.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewIconButtonBinding((LinearLayout) rootView, arrowImageView, iconImageView,
          labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
