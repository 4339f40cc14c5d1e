/*
 * Holds typed references to the toolbar and the description web view of a layout whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass it to bind, which looks up the
 * required children by id and throws if one is absent. The constructor is private and only bind
 * calls it, so every instance has all fields set.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;

public final class ActivityProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView descriptionWebView;

  private ActivityProductDescriptionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView descriptionWebView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.descriptionWebView = descriptionWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was missing. For
      // example, a layout without descriptionWebView fails with a message ending in
      // id/descriptionWebView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.descriptionWebView;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      return new ActivityProductDescriptionBinding((LinearLayout) rootView, toolbar, descriptionWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
