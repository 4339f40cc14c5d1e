/*
 * Binds the item_add_favorite_to_cart layout, rooted in a ConstraintLayout, to typed view fields.
 * Both inflate methods create the view tree and hand its root to bind. bind looks up eight
 * children in field order and stops at the first absent one with an exception naming its id. The
 * itemPrices child is not kept as a raw view: bind passes it to ItemProductPricesBinding.bind and
 * stores the resulting nested binding, so code reaches its inner views through that object.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;
import co.belvirex.commonui.databinding.ItemProductPricesBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemAddFavoriteToCartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkmarkImageView;

    @NonNull
    public final LinearLayout descriptionLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialCardView imageCard;

    @NonNull
    public final TextView itemName;

    /**
     * A nested binding built from the child found under R.id.itemPrices, not the child view
     * itself.
     */
    @NonNull
    public final ItemProductPricesBinding itemPrices;

    @NonNull
    public final TextView promoBannerImageOverlay;

    @NonNull
    public final TextView soldOut;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private ItemAddFavoriteToCartBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView checkmarkImageView, @NonNull LinearLayout descriptionLayout,
            @NonNull ImageView image, @NonNull MaterialCardView imageCard, @NonNull TextView itemName,
            @NonNull ItemProductPricesBinding itemPrices,
            @NonNull TextView promoBannerImageOverlay, @NonNull TextView soldOut) {
        this.rootView = rootView;
        this.checkmarkImageView = checkmarkImageView;
        this.descriptionLayout = descriptionLayout;
        this.image = image;
        this.imageCard = imageCard;
        this.itemName = itemName;
        this.itemPrices = itemPrices;
        this.promoBannerImageOverlay = promoBannerImageOverlay;
        this.soldOut = soldOut;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers can use constraint APIs without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own; parent only supplies layout params. When attachToParent
     * is true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static ItemAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add_favorite_to_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow field order, and the first missing child wins. For example, if
     * checkmarkImageView, descriptionLayout and image are present but imageCard is absent, id
     * holds R.id.imageCard when the block is left, and that name goes into the exception even if
     * later children are missing too.
     */
    @NonNull
    public static ItemAddFavoriteToCartBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.checkmarkImageView;
            ImageView checkmarkImageView = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkImageView == null) {
                break missingId;
            }

            id = R.id.descriptionLayout;
            LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageCard;
            MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.itemName;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.itemPrices;
            // Typed as plain View because only the nested binding needs its concrete type.
            View itemPrices = ViewBindings.findChildViewById(rootView, id);
            if (itemPrices == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind never receives null.
            ItemProductPricesBinding binditemPrices = ItemProductPricesBinding.bind(itemPrices);

            id = R.id.promoBannerImageOverlay;
            TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
            if (promoBannerImageOverlay == null) {
                break missingId;
            }

            id = R.id.soldOut;
            TextView soldOut = ViewBindings.findChildViewById(rootView, id);
            if (soldOut == null) {
                break missingId;
            }

            // The root cast is the last check; a root that is not a ConstraintLayout fails here
            // with ClassCastException after all children were found.
            return new ItemAddFavoriteToCartBinding((ConstraintLayout) rootView, checkmarkImageView,
                    descriptionLayout, image, imageCard, itemName, binditemPrices,
                    promoBannerImageOverlay, soldOut);
        }
        // Reached only through a break, with id still naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
