/*
 * Holds typed references to a vendor logo image and an installment text view inside a LinearLayout
 * root. Both inflate overloads end in bind, which checks the two children in order and throws
 * naming the first absent id, so a returned binding always has both views.
 */
package co.belvirex.app.productdetails.databinding;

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

import co.belvirex.app.productdetails.R;

public final class ItemBlockInstallmentProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vendorLogoImageView;

  @NonNull
  public final TextView installmentTextView;

  private ItemBlockInstallmentProviderBinding(@NonNull LinearLayout rootView, @NonNull ImageView vendorLogoImageView, @NonNull TextView installmentTextView) {
    this.rootView = rootView;
    this.vendorLogoImageView = vendorLogoImageView;
    this.installmentTextView = installmentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockInstallmentProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockInstallmentProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root for bind, with parent supplying only layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_block_installment_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockInstallmentProviderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if only installmentTextView is missing the thrown message
    // ends in id/installmentTextView.
    missingId: {
      id = R.id.vendorLogoImageView;
      ImageView vendorLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (vendorLogoImageView == null) {
        break missingId;
      }

      id = R.id.installmentTextView;
      TextView installmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (installmentTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ItemBlockInstallmentProviderBinding((LinearLayout) rootView, vendorLogoImageView, installmentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
