/*
 * Binds the card image layout, whose root is itself an ImageView. bind performs no child lookup
 * and stores that one view both as the root and as the imageView field. The inflate overloads
 * inflate view_card_image_view and delegate to bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.commonui.R;

public final class ViewCardImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final ImageView imageView;

  private ViewCardImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the image view comes back detached without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardImageViewBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this check supplies the NullPointerException
    // for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    ImageView imageView = (ImageView) rootView;

    return new ViewCardImageViewBinding((ImageView) rootView, imageView);
  }
}
