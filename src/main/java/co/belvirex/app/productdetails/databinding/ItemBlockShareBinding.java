/*
 * Binds the item_block_share layout, whose root view is the share button itself, so no child
 * lookup is needed. Both inflate overloads end in bind, which casts the root once and stores it
 * twice.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.productdetails.R;

import com.google.android.material.button.MaterialButton;

public final class ItemBlockShareBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton shareButton;

  private ItemBlockShareBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockShareBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException naming rootView,
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shareButton and the root are the same object, so either field reaches the same button; a
    // root that is not a MaterialButton throws ClassCastException here.
    MaterialButton shareButton = (MaterialButton) rootView;

    return new ItemBlockShareBinding((MaterialButton) rootView, shareButton);
  }
}
