/*
 * View binding for the image-with-message dialog layout. inflate() builds the layout from its
 * resource, then bind() resolves four required children by id. dialogContainer is the root itself,
 * cast to ConstraintLayout, not a searched child, so it and rootView are the same object. bind()
 * throws a NullPointerException naming the first missing child id.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

import com.google.android.material.button.MaterialButton;

public final class DialogImageWithMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Same object as rootView; the layout's root serves as the dialog container.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView dialogImageView;

  @NonNull
  public final MaterialButton dialogPositiveButton;

  @NonNull
  public final TextView messageTextView;

  private DialogImageWithMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClose, @NonNull ConstraintLayout dialogContainer,
      @NonNull ImageView dialogImageView, @NonNull MaterialButton dialogPositiveButton,
      @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogContainer = dialogContainer;
    this.dialogImageView = dialogImageView;
    this.dialogPositiveButton = dialogPositiveButton;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root comes back for binding; attaching is done
    // by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageWithMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialogClose;
      // First of four lookups; with dialogClose and messageTextView both missing, the error names
      // dialogClose.
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Taken from the root by cast, between lookups, so it never triggers the break; a root of
      // another type throws ClassCastException here.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dialogImageView;
      ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageView == null) {
        break missingId;
      }

      id = R.id.dialogPositiveButton;
      // A view with this id that is not a MaterialButton fails with ClassCastException, not the
      // missing-view error.
      MaterialButton dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // rootView and dialogContainer receive the same cast root object.
      return new DialogImageWithMessageBinding((ConstraintLayout) rootView, dialogClose,
          dialogContainer, dialogImageView, dialogPositiveButton, messageTextView);
    }
    // Only reached via break, so id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
