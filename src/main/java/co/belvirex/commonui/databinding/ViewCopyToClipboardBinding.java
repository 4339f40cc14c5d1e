/*
 * Binds the copy-to-clipboard layout, a MaterialButtonToggleGroup root holding a copy button and a
 * button that shows the text to copy. bind casts the root into copyContainer and looks up the two
 * buttons by id. It throws on the first missing button. The inflate overloads inflate
 * view_copy_to_clipboard and delegate to bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ViewCopyToClipboardBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButton copyButton;

  /**
   * The same object as rootView, reached through a cast in bind rather than a separate child.
   */
  @NonNull
  public final MaterialButtonToggleGroup copyContainer;

  @NonNull
  public final MaterialButton textToCopyLabel;

  /**
   * Private, so instances exist only after bind has found both buttons.
   */
  private ViewCopyToClipboardBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton copyButton, @NonNull MaterialButtonToggleGroup copyContainer,
      @NonNull MaterialButton textToCopyLabel) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.copyContainer = copyContainer;
    this.textToCopyLabel = textToCopyLabel;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyToClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the group is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyToClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches with addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_copy_to_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyToClipboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.copyButton;
      // The generic result is cast on assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException.
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // This step does not change id, so if textToCopyLabel is found missing next, id already
      // holds its value; a missing copyButton exits before this cast.
      MaterialButtonToggleGroup copyContainer = (MaterialButtonToggleGroup) rootView;

      id = R.id.textToCopyLabel;
      // If copyButton is found but this lookup fails, id holds R.id.textToCopyLabel and the
      // message names it.
      MaterialButton textToCopyLabel = ViewBindings.findChildViewById(rootView, id);
      if (textToCopyLabel == null) {
        break missingId;
      }

      return new ViewCopyToClipboardBinding((MaterialButtonToggleGroup) rootView, copyButton,
          copyContainer, textToCopyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
