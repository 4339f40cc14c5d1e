/*
 * Holds the VideoView and the placeholder ImageView of the dashboard video item, both inside a
 * FrameLayout root. Either inflate overload builds the layout and defers to bind. bind looks up
 * the video view first and then the placeholder; the first missing one ends the lookup with a
 * NullPointerException carrying its resource name.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView videoPlaceholder;

  private ItemDashboardVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull ImageView videoPlaceholder) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.videoPlaceholder = videoPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item's own root even when a parent is given;
    // the parent then only shapes its layout params.
    View root = inflater.inflate(R.layout.item_dashboard_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw below, with id still holding the
    // missing view's ID.
    missingId: {
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoPlaceholder;
      ImageView videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ItemDashboardVideoBinding((FrameLayout) rootView, videoView, videoPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
