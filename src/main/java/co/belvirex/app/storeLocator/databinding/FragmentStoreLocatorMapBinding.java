/*
 * Wraps fragment_store_locator_map, whose root FrameLayout is itself the map container. bind
 * therefore searches for no child and cannot fail on a missing ID. Both inflate overloads lead to
 * bind.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.storeLocator.R;

public final class FragmentStoreLocatorMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentMapContainer;

  private FragmentStoreLocatorMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentMapContainer) {
    this.rootView = rootView;
    this.fragmentMapContainer = fragmentMapContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLocatorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the FrameLayout itself and not parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_store_locator_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorMapBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently and store null in both fields, so null is rejected here
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Container and root are the same object, so both fields point to one FrameLayout. The cast
    // throws ClassCastException for any other root type.
    FrameLayout fragmentMapContainer = (FrameLayout) rootView;

    return new FragmentStoreLocatorMapBinding((FrameLayout) rootView, fragmentMapContainer);
  }
}
