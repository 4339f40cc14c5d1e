/*
 * Binds the sort_by layout, whose root is itself a MaterialTextView. No child lookup takes place:
 * bind casts the root and uses it both as the root and as the sortLabel field. The inflate
 * overloads inflate the layout, optionally add it to a parent, and call bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.commonui.R;

import com.google.android.material.textview.MaterialTextView;

public final class SortByBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Holds the same object that getRoot returns.
   */
  @NonNull
  public final MaterialTextView sortLabel;

  private SortByBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView sortLabel) {
    this.rootView = rootView;
    this.sortLabel = sortLabel;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortByBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check is what turns a null argument into a
    // NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed in is not a MaterialTextView.
    MaterialTextView sortLabel = (MaterialTextView) rootView;

    return new SortByBinding((MaterialTextView) rootView, sortLabel);
  }
}
