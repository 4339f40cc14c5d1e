/*
 * Typed access to a contact list header whose whole layout is a single TextView, exposed both as
 * the root and as contactHeader; bind does no id lookup, only a null check and a cast.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.referral.R;

public final class ItemContactHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contactHeader;

  private ItemContactHeaderBinding(@NonNull TextView rootView, @NonNull TextView contactHeader) {
    this.rootView = rootView;
    this.contactHeader = contactHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactHeaderBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-view error, since no child lookup can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    TextView contactHeader = (TextView) rootView;

    // Both fields hold the same TextView.
    return new ItemContactHeaderBinding((TextView) rootView, contactHeader);
  }
}
