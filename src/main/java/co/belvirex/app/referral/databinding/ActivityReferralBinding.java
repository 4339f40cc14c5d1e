/*
 * Typed access to the referral activity layout: a LinearLayout root holding a toolbar, a
 * navigation host and a progress bar. Both inflate overloads build the layout and pass it to bind,
 * which looks up each child by id and throws if any is absent. The constructor is private, so
 * instances come only from bind.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentContainerView referralNavHost;

  @NonNull
  public final ProgressBar referralProgressbar;

  private ActivityReferralBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FragmentContainerView referralNavHost, @NonNull ProgressBar referralProgressbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.referralNavHost = referralNavHost;
    this.referralProgressbar = referralProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; the root is added by hand
    // when requested.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup leaves the block with id still set to that view, so with the toolbar present
    // but the nav host absent, the error names referral_nav_host.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.referral_nav_host;
      FragmentContainerView referralNavHost = ViewBindings.findChildViewById(rootView, id);
      if (referralNavHost == null) {
        break missingId;
      }

      id = R.id.referralProgressbar;
      ProgressBar referralProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (referralProgressbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, and any other root type fails this cast.
      return new ActivityReferralBinding((LinearLayout) rootView, toolbar, referralNavHost, referralProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
