/*
 * Binds the spinner menu item layout, a ConstraintLayout root holding one AppCompatSpinner.
 * inflate loads spinner_item_menu with the parent used only for layout params, adds the view to
 * the parent when asked, and calls bind. bind finds the spinner by id and builds the binding, or
 * throws naming the missing id.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class SpinnerItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id in bind and never null once an instance exists; callers set its adapter and
   * listeners through this field.
   */
  @NonNull
  public final AppCompatSpinner menuItemSpinner;

  private SpinnerItemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner menuItemSpinner) {
    this.rootView = rootView;
    this.menuItemSpinner = menuItemSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.menuItemSpinner;
      // Assigning the generic result casts it, so a view with this id that is not an
      // AppCompatSpinner throws ClassCastException.
      AppCompatSpinner menuItemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSpinner == null) {
        break missingId;
      }

      // Reached only when the spinner was found; the root cast fails if the layout root is not a
      // ConstraintLayout.
      return new SpinnerItemMenuBinding((ConstraintLayout) rootView, menuItemSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
