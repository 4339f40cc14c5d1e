package co.belvirex.app.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.subscriptions.R;

public final class ActivitySubscriptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final Button quantityMinusButton;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final Button quantityPlusButton;

  @NonNull
  public final Button frequencyButton;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final Button changeAddressButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button activationButton;

  @NonNull
  public final Button saveButton;

  private ActivitySubscriptionDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progressIndicator, @NonNull ImageView image, @NonNull TextView itemName, @NonNull TextView subscriptionPrice, @NonNull TextView statusLabel, @NonNull Button quantityMinusButton, @NonNull TextView quantityLabel, @NonNull Button quantityPlusButton, @NonNull Button frequencyButton, @NonNull TextView addressLabel, @NonNull Button changeAddressButton, @NonNull Button skipButton, @NonNull Button activationButton, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressIndicator = progressIndicator;
    this.image = image;
    this.itemName = itemName;
    this.subscriptionPrice = subscriptionPrice;
    this.statusLabel = statusLabel;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityLabel = quantityLabel;
    this.quantityPlusButton = quantityPlusButton;
    this.frequencyButton = frequencyButton;
    this.addressLabel = addressLabel;
    this.changeAddressButton = changeAddressButton;
    this.skipButton = skipButton;
    this.activationButton = activationButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.quantityMinusButton;
      Button quantityMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusButton == null) {
        break missingId;
      }

      id = R.id.quantityLabel;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantityPlusButton;
      Button quantityPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusButton == null) {
        break missingId;
      }

      id = R.id.frequencyButton;
      Button frequencyButton = ViewBindings.findChildViewById(rootView, id);
      if (frequencyButton == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.changeAddressButton;
      Button changeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.activationButton;
      Button activationButton = ViewBindings.findChildViewById(rootView, id);
      if (activationButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivitySubscriptionDetailsBinding((LinearLayout) rootView, toolbar, progressIndicator, image, itemName, subscriptionPrice, statusLabel, quantityMinusButton, quantityLabel, quantityPlusButton, frequencyButton, addressLabel, changeAddressButton, skipButton, activationButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
