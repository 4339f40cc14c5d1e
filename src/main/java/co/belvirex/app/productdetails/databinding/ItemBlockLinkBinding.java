/*
 * Holds typed references to a link title text view and a WebView inside a LinearLayout root. The
 * inflate overloads funnel into bind, which looks up both children by id and throws naming the
 * first one missing, so no instance has a null field.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkTitleTextView;

  @NonNull
  public final WebView linkWebView;

  private ItemBlockLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView linkTitleTextView, @NonNull WebView linkWebView) {
    this.rootView = rootView;
    this.linkTitleTextView = linkTitleTextView;
    this.linkWebView = linkWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root for bind. Attaching is done
    // here and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_block_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockLinkBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id just tried. For example, with linkTitleTextView present but
    // linkWebView absent, the message ends in id/linkWebView.
    missingId: {
      id = R.id.linkTitleTextView;
      TextView linkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTitleTextView == null) {
        break missingId;
      }

      id = R.id.linkWebView;
      WebView linkWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemBlockLinkBinding((LinearLayout) rootView, linkTitleTextView, linkWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
