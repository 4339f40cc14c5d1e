/*
 * Binds the countdown timer item layout: a LinearLayout root around a single ComposeView, which
 * hosts Compose content inside the view hierarchy. inflate builds the view tree and defers to
 * bind. bind either returns the binding or throws, naming the missing ComposeView id.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView countdownCompose;

  private ItemDashboardCountdownTimerBinding(@NonNull LinearLayout rootView, @NonNull ComposeView countdownCompose) {
    this.rootView = rootView;
    this.countdownCompose = countdownCompose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_countdown_timer, parent, false);
    if (attachToParent) {
      // The parent must be non-null here or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCountdownTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdownCompose;
      // Found by id among the root's descendants; if the layout lacks it, no binding is created.
      ComposeView countdownCompose = ViewBindings.findChildViewById(rootView, id);
      if (countdownCompose == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a LinearLayout.
      return new ItemDashboardCountdownTimerBinding((LinearLayout) rootView, countdownCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
