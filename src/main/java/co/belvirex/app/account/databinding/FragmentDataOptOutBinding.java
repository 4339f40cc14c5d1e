/*
 * View binding for the data opt-out layout: a FrameLayout root holding one required ComposeView,
 * dataOptOutComposeView, found once when the binding is created. Both inflate overloads end in
 * bind, which checks the child view and wraps it together with the root.
 */
package co.belvirex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.compose.ui.platform.ComposeView;
import co.belvirex.app.account.R;

public final class FragmentDataOptOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView dataOptOutComposeView;

  private FragmentDataOptOutBinding(@NonNull FrameLayout rootView, @NonNull ComposeView dataOptOutComposeView) {
    this.rootView = rootView;
    this.dataOptOutComposeView = dataOptOutComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; it gets the view through addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_opt_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataOptOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block to the single error path below, instead of throwing
    // at each lookup.
    missingId: {
      id = R.id.dataOptOutComposeView;
      ComposeView dataOptOutComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dataOptOutComposeView == null) {
        break missingId;
      }

      return new FragmentDataOptOutBinding((FrameLayout) rootView, dataOptOutComposeView);
    }
    // Reports the missing view by resource name; if the root is not a FrameLayout, the cast in the
    // return throws ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
