/*
 * View binding for the log-in and sign-up layout: its FrameLayout root holds one required
 * ComposeView, userAuthComposeView, found once when the binding is made. Both inflate overloads
 * end in bind, which checks that child and wraps it with the root, so a binding always holds both
 * views.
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

public final class FragmentUserAuthenticationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView userAuthComposeView;

  private FragmentUserAuthenticationBinding(@NonNull FrameLayout rootView, @NonNull ComposeView userAuthComposeView) {
    this.rootView = rootView;
    this.userAuthComposeView = userAuthComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; addView below
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this labeled block to the shared error path, so only the
    // success path returns.
    missingId: {
      id = R.id.userAuthComposeView;
      ComposeView userAuthComposeView = ViewBindings.findChildViewById(rootView, id);
      if (userAuthComposeView == null) {
        break missingId;
      }

      return new FragmentUserAuthenticationBinding((FrameLayout) rootView, userAuthComposeView);
    }
    // The exception names the missing view by its resource name; a root that is not a FrameLayout
    // throws ClassCastException at the cast in the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
