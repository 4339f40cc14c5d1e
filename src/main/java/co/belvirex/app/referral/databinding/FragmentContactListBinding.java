/*
 * Typed access to the contact list fragment layout: a FrameLayout root holding the contact
 * RecyclerView, a progress bar and a send button. inflate builds the view and always ends in bind,
 * which finds the three children by id in that order and throws, naming the first one that is
 * missing.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contactListView;

  @NonNull
  public final ProgressBar contactListProgressbar;

  @NonNull
  public final Button contactListSend;

  private FragmentContactListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contactListView, @NonNull ProgressBar contactListProgressbar, @NonNull Button contactListSend) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.contactListProgressbar = contactListProgressbar;
    this.contactListSend = contactListSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so the root's layout parameters from XML have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding happens below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The return is reached only when all three lookups succeed, and any null jumps past it to the
    // throw.
    missingId: {
      id = R.id.contactListView;
      RecyclerView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.contactListProgressbar;
      ProgressBar contactListProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contactListProgressbar == null) {
        break missingId;
      }

      id = R.id.contactListSend;
      Button contactListSend = ViewBindings.findChildViewById(rootView, id);
      if (contactListSend == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentContactListBinding((FrameLayout) rootView, contactListView, contactListProgressbar, contactListSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, as returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
