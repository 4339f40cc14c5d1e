/*
 * Binds the gift-with-purchase dialog layout, whose root is a CardView. The layout holds a header
 * with title and close icon, two lists, an add-to-cart button, a divider and a progress spinner
 * inside a layout of its own. Inflate creates the tree and passes it to bind. Bind resolves eight
 * children by id and takes the root by cast. The first absent child stops binding with a
 * NullPointerException naming its resource. The root is exposed both through getRoot and as
 * giftWithPurchaseDialog.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentGiftWithPurchaseBinding implements ViewBinding {
  /**
   * Unlike the cart bindings, the root here is a CardView, so getRoot returns a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialButton giftProductAddToCart;

  @NonNull
  public final RecyclerView giftProductOptions;

  @NonNull
  public final ImageView giftWithPurchaseClose;

  /**
   * Same object as rootView; filled by casting the root, not by a child lookup.
   */
  @NonNull
  public final CardView giftWithPurchaseDialog;

  @NonNull
  public final ConstraintLayout giftWithPurchaseHeader;

  /**
   * One of two RecyclerView fields, with giftProductOptions being the other; the ids must stay
   * distinct or both lookups could return the same list.
   */
  @NonNull
  public final RecyclerView giftWithPurchaseProducts;

  @NonNull
  public final TextView giftWithPurchaseTitle;

  /**
   * A ProgressBar here, whereas the cart fragment binding types its progressIndicator id as a
   * FrameLayout.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ConstraintLayout progressIndicatorParent;

  private FragmentGiftWithPurchaseBinding(@NonNull CardView rootView,
      @NonNull View dividerView, @NonNull MaterialButton giftProductAddToCart,
      @NonNull RecyclerView giftProductOptions, @NonNull ImageView giftWithPurchaseClose,
      @NonNull CardView giftWithPurchaseDialog, @NonNull ConstraintLayout giftWithPurchaseHeader,
      @NonNull RecyclerView giftWithPurchaseProducts, @NonNull TextView giftWithPurchaseTitle,
      @NonNull ProgressBar progressIndicator,
      @NonNull ConstraintLayout progressIndicatorParent) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.giftProductAddToCart = giftProductAddToCart;
    this.giftProductOptions = giftProductOptions;
    this.giftWithPurchaseClose = giftWithPurchaseClose;
    this.giftWithPurchaseDialog = giftWithPurchaseDialog;
    this.giftWithPurchaseHeader = giftWithPurchaseHeader;
    this.giftWithPurchaseProducts = giftWithPurchaseProducts;
    this.giftWithPurchaseTitle = giftWithPurchaseTitle;
    this.progressIndicator = progressIndicator;
    this.progressIndicatorParent = progressIndicatorParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWithPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWithPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the view is added afterwards and
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_gift_with_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWithPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and id always holds the id of the view being sought, so an
    // exit from this block reports the earliest missing one. For example, if dividerView is
    // absent, no other view is searched and the message names dividerView.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.giftProductAddToCart;
      MaterialButton giftProductAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (giftProductAddToCart == null) {
        break missingId;
      }

      id = R.id.giftProductOptions;
      RecyclerView giftProductOptions = ViewBindings.findChildViewById(rootView, id);
      if (giftProductOptions == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseClose;
      ImageView giftWithPurchaseClose = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseClose == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a CardView.
      CardView giftWithPurchaseDialog = (CardView) rootView;

      id = R.id.giftWithPurchaseHeader;
      ConstraintLayout giftWithPurchaseHeader = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseHeader == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseProducts;
      RecyclerView giftWithPurchaseProducts = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseProducts == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseTitle;
      TextView giftWithPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressIndicatorParent;
      ConstraintLayout progressIndicatorParent = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorParent == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed, so every constructor argument is non-null.
      return new FragmentGiftWithPurchaseBinding((CardView) rootView, dividerView,
          giftProductAddToCart, giftProductOptions, giftWithPurchaseClose, giftWithPurchaseDialog,
          giftWithPurchaseHeader, giftWithPurchaseProducts, giftWithPurchaseTitle,
          progressIndicator, progressIndicatorParent);
    }
    // Turns the id left by the failed step into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
