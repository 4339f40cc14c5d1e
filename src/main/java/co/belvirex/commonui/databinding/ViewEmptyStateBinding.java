/*
 * Binds the empty-state layout, a LinearLayout root that also serves as the container, holding an
 * icon, a headline label and a description label. bind takes the container from the root by cast,
 * then finds the three children by id in order and throws on the first missing one. The inflate
 * overloads inflate view_empty_state and delegate to bind. Each instance holds non-null views, so
 * callers can toggle visibility or set text directly.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ViewEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, so showing or hiding it affects the whole layout.
   */
  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView noResultsDescriptionLabel;

  @NonNull
  public final TextView noResultsLabel;

  /**
   * Reached only from bind after every lookup has returned non-null.
   */
  private ViewEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyStateContainer, @NonNull ImageView icon,
      @NonNull TextView noResultsDescriptionLabel, @NonNull TextView noResultsLabel) {
    this.rootView = rootView;
    this.emptyStateContainer = emptyStateContainer;
    this.icon = icon;
    this.noResultsDescriptionLabel = noResultsDescriptionLabel;
    this.noResultsLabel = noResultsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the container comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // A cast rather than a lookup, so it cannot fail on a missing id; a non-LinearLayout root
      // throws ClassCastException here.
      LinearLayout emptyStateContainer = (LinearLayout) rootView;

      // The lookup order is icon, noResultsDescriptionLabel, noResultsLabel; if only
      // noResultsLabel is missing, id holds R.id.noResultsLabel at the break and the message names
      // it.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.noResultsDescriptionLabel;
      TextView noResultsDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.noResultsLabel;
      TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      return new ViewEmptyStateBinding((LinearLayout) rootView, emptyStateContainer, icon,
          noResultsDescriptionLabel, noResultsLabel);
    }
    // Turns the recorded id into its package:id/name text for the exception, on the failure path
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
