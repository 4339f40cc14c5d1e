/*
 * Binds the views of the my-rewards layout to typed fields so that screen code doesn't look them
 * up by ID. inflate() builds the layout and hands its root to bind(), which looks up each required
 * child in a fixed order. bind() then either constructs the binding with all fourteen views or
 * throws, naming the first missing ID. The root must be a LinearLayout, and the binding keeps no
 * state beyond these final references.
 */
package co.belvirex.app.loyalty.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.loyalty.R;

/**
 * Instances come only from bind() or inflate(), because the constructor is private.
 */
public final class ActivityMyRewardsBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once a binding exists, because bind() throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ProgressBar tierSlider;

  @NonNull
  public final TextView tierSliderText;

  @NonNull
  public final TextView settingUpText;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareDescriptionText;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView waysToEarnTitle;

  @NonNull
  public final RecyclerView waysToEarnRecyclerView;

  /**
   * Only bind() calls this, after every lookup has succeeded, so all arguments are views that were
   * found.
   */
  private ActivityMyRewardsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView bannerImage, @NonNull TextView headerText, @NonNull TextView balanceText, @NonNull ProgressBar tierSlider, @NonNull TextView tierSliderText, @NonNull TextView settingUpText, @NonNull Button infoButton, @NonNull LinearLayout shareLayout, @NonNull TextView shareDescriptionText, @NonNull Button shareButton, @NonNull TextView waysToEarnTitle, @NonNull RecyclerView waysToEarnRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.bannerImage = bannerImage;
    this.headerText = headerText;
    this.balanceText = balanceText;
    this.tierSlider = tierSlider;
    this.tierSliderText = tierSliderText;
    this.settingUpText = settingUpText;
    this.infoButton = infoButton;
    this.shareLayout = shareLayout;
    this.shareDescriptionText = shareDescriptionText;
    this.shareButton = shareButton;
    this.waysToEarnTitle = waysToEarnTitle;
    this.waysToEarnRecyclerView = waysToEarnRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, because no parent
    // supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent.
    // The parent, if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_my_rewards, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree: rootView must be a LinearLayout whose descendants include all
   * fourteen IDs, or this throws.
   */
  @NonNull
  public static ActivityMyRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view not found,
    // which skips the return. Lookups run in field order, so only the first missing ID is
    // reported. ViewBindings.findChildViewById searches rootView's descendants, not rootView
    // itself.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tierSlider;
      ProgressBar tierSlider = ViewBindings.findChildViewById(rootView, id);
      if (tierSlider == null) {
        break missingId;
      }

      id = R.id.tierSliderText;
      TextView tierSliderText = ViewBindings.findChildViewById(rootView, id);
      if (tierSliderText == null) {
        break missingId;
      }

      id = R.id.settingUpText;
      TextView settingUpText = ViewBindings.findChildViewById(rootView, id);
      if (settingUpText == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareDescriptionText;
      TextView shareDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (shareDescriptionText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.waysToEarnTitle;
      TextView waysToEarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (waysToEarnTitle == null) {
        break missingId;
      }

      id = R.id.waysToEarnRecyclerView;
      RecyclerView waysToEarnRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (waysToEarnRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMyRewardsBinding((LinearLayout) rootView, toolbar, swipeRefresh, bannerImage, headerText, balanceText, tierSlider, tierSliderText, settingUpText, infoButton, shareLayout, shareDescriptionText, shareButton, waysToEarnTitle, waysToEarnRecyclerView);
    }
    // Reached only after a break: getResourceName turns the failing ID into its full
    // package:type/entry name for the message. It throws Resources.NotFoundException if the ID is
    // unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
