/*
 * Gives typed access to the product video block's two players. inflate builds the view tree from
 * R.layout.item_block_product_video and passes its root to bind. bind finds the VideoView and the
 * WebView by id and keeps them, with the root, in final fields. The root is cast to FrameLayout,
 * so the layout's top element has to be one. A missing child makes bind throw a
 * NullPointerException that names that id.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockProductVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView productVideoView;

  @NonNull
  public final WebView productVideoWebView;

  private ItemBlockProductVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView productVideoView, @NonNull WebView productVideoWebView) {
    this.rootView = rootView;
    this.productVideoView = productVideoView;
    this.productVideoWebView = productVideoWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when attaching, so parent only lends its
    // layout params; the view is then added by hand just below.
    View root = inflater.inflate(R.layout.item_block_product_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds the view just tried, so the single throw
    // below names the first missing id.
    missingId: {
      id = R.id.productVideoView;
      VideoView productVideoView = ViewBindings.findChildViewById(rootView, id);
      if (productVideoView == null) {
        break missingId;
      }

      id = R.id.productVideoWebView;
      WebView productVideoWebView = ViewBindings.findChildViewById(rootView, id);
      if (productVideoWebView == null) {
        break missingId;
      }

      return new ItemBlockProductVideoBinding((FrameLayout) rootView, productVideoView, productVideoWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
