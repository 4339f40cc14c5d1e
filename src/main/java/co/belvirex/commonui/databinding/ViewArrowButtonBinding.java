/*
 * Binds the arrow button layout, a RelativeLayout root holding an arrow image, a label and a
 * divider above and below. The inflate overloads inflate view_arrow_button and delegate to bind.
 * bind resolves the four children by id in a fixed order and stops at the first missing one. Every
 * instance therefore holds four non-null child references plus the root.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ViewArrowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Both dividers are typed as plain View, so no widget-specific cast applies to them.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final View topDivider;

  /**
   * Private; bind is the only caller, after all four lookups have passed.
   */
  private ViewArrowButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull View bottomDivider, @NonNull TextView labelTextView,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.bottomDivider = bottomDivider;
    this.labelTextView = labelTextView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the explicit addView handles attaching, so a true flag requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_arrow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrowButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Order is arrowImageView, bottomDivider, labelTextView, topDivider; if the first two succeed
    // and labelTextView is absent, topDivider is never searched and the message names
    // labelTextView.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewArrowButtonBinding((RelativeLayout) rootView, arrowImageView, bottomDivider,
          labelTextView, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
