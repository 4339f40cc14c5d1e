/*
 * Holds typed references to the product details screen's toolbar, image, title, price, variant
 * spinner, description button, block list and add-to-cart section, the last as its own nested
 * binding. The inflate methods create the layout and call bind, which finds the eight required
 * children in declaration order. bind stops at the first absent child and throws with that id's
 * resource name. A complete lookup ends in the private constructor, so any instance holds non-null
 * views throughout.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;

public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final AppCompatSpinner variantSpinner;

  @NonNull
  public final Button descriptionButton;

  @NonNull
  public final RecyclerView blocksRecyclerView;

  /**
   * Wraps the included add-to-cart layout in its own binding, so its children are reached through
   * this field rather than directly from this class.
   */
  @NonNull
  public final ViewAddToCartSectionBinding addToCartSection;

  private ActivityProductDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView productImageView, @NonNull TextView titleTextView, @NonNull TextView priceTextView, @NonNull AppCompatSpinner variantSpinner, @NonNull Button descriptionButton, @NonNull RecyclerView blocksRecyclerView, @NonNull ViewAddToCartSectionBinding addToCartSection) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.productImageView = productImageView;
    this.titleTextView = titleTextView;
    this.priceTextView = priceTextView;
    this.variantSpinner = variantSpinner;
    this.descriptionButton = descriptionButton;
    this.blocksRecyclerView = blocksRecyclerView;
    this.addToCartSection = addToCartSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root rather
    // than parent, which bind needs. Parent still supplies layout params, and attachToParent true
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it holds the id that was not found.
      // For example, with only variantSpinner missing, the toolbar, image, title and price lookups
      // succeed and the exception names id/variantSpinner.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.variantSpinner;
      AppCompatSpinner variantSpinner = ViewBindings.findChildViewById(rootView, id);
      if (variantSpinner == null) {
        break missingId;
      }

      id = R.id.descriptionButton;
      Button descriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionButton == null) {
        break missingId;
      }

      id = R.id.blocksRecyclerView;
      RecyclerView blocksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blocksRecyclerView == null) {
        break missingId;
      }

      id = R.id.addToCartSection;
      // The included section is looked up as a plain View; typing its children is left to
      // ViewAddToCartSectionBinding.bind.
      View addToCartSection = ViewBindings.findChildViewById(rootView, id);
      if (addToCartSection == null) {
        break missingId;
      }
      ViewAddToCartSectionBinding binding_addToCartSection = ViewAddToCartSectionBinding.bind(addToCartSection);

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityProductDetailsBinding((LinearLayout) rootView, toolbar, productImageView, titleTextView, priceTextView, variantSpinner, descriptionButton, blocksRecyclerView, binding_addToCartSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
