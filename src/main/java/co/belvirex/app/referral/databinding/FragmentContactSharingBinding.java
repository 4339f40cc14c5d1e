/*
 * Typed access to the contact sharing layout: a ScrollView root with the offer image, the
 * onboarding and message texts, and the share contacts, share link and sign-in buttons.
 * ContactSharingFragment creates it through inflate with its container and attachToParent false,
 * then reads these fields to show the offer. bind looks up the six children by id and fails on the
 * first absent one, so every public field is non-null once an instance exists.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

public final class FragmentContactSharingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView onboardingText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button shareContactsButton;

  @NonNull
  public final Button shareLinkButton;

  @NonNull
  public final Button signInButton;

  /**
   * Private, so only bind constructs it, and only after all six lookups have returned views.
   */
  private FragmentContactSharingBinding(@NonNull ScrollView rootView, @NonNull ImageView offerImage, @NonNull TextView onboardingText, @NonNull TextView messageText, @NonNull Button shareContactsButton, @NonNull Button shareLinkButton, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.offerImage = offerImage;
    this.onboardingText = onboardingText;
    this.messageText = messageText;
    this.shareContactsButton = shareContactsButton;
    this.shareLinkButton = shareLinkButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the manual addView below is the only way it
    // gets attached.
    View root = inflater.inflate(R.layout.fragment_contact_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSharingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order, from the image first to the sign-in button last, so if both
    // texts are absent the error names onboardingText.
    missingId: {
      id = R.id.offerImage;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.onboardingText;
      TextView onboardingText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.shareContactsButton;
      Button shareContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (shareContactsButton == null) {
        break missingId;
      }

      id = R.id.shareLinkButton;
      Button shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if the layout root is of another type.
      return new FragmentContactSharingBinding((ScrollView) rootView, offerImage, onboardingText, messageText, shareContactsButton, shareLinkButton, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
