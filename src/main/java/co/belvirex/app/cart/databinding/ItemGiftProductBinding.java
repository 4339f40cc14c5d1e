/*
 * Binds the item_gift_product layout, rooted in a ConstraintLayout, to typed fields for its four
 * child views and for the root. The inflate methods create the tree and delegate to bind. bind
 * casts the root first and then looks up each child by id, stopping at the first absent one with
 * an exception that names it. A returned binding has every field set.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemGiftProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind stores the root here, so container and getRoot() are the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView productDescription;

    @NonNull
    public final ShapeableImageView productImage;

    @NonNull
    public final TextView productLocked;

    @NonNull
    public final ShapeableImageView productSelected;

    /**
     * Private, so only bind creates instances, after every lookup has passed.
     */
    private ItemGiftProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull TextView productDescription,
            @NonNull ShapeableImageView productImage, @NonNull TextView productLocked,
            @NonNull ShapeableImageView productSelected) {
        this.rootView = rootView;
        this.container = container;
        this.productDescription = productDescription;
        this.productImage = productImage;
        this.productLocked = productLocked;
        this.productSelected = productSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own; parent only supplies layout params. attachToParent true
     * with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static ItemGiftProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gift_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order. For example, with productDescription and productImage
     * present but productLocked absent, id equals R.id.productLocked at the break, and the message
     * names that id.
     */
    @NonNull
    public static ItemGiftProductBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before any child is checked. Every break comes after an
            // assignment to id, so id is always set when the block is left.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.productDescription;
            TextView productDescription = ViewBindings.findChildViewById(rootView, id);
            if (productDescription == null) {
                break missingId;
            }

            id = R.id.productImage;
            ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.productLocked;
            TextView productLocked = ViewBindings.findChildViewById(rootView, id);
            if (productLocked == null) {
                break missingId;
            }

            id = R.id.productSelected;
            ShapeableImageView productSelected = ViewBindings.findChildViewById(rootView, id);
            if (productSelected == null) {
                break missingId;
            }

            // The root is cast again for the rootView field; it is the same object already held in
            // container.
            return new ItemGiftProductBinding((ConstraintLayout) rootView, container,
                    productDescription, productImage, productLocked, productSelected);
        }
        // Reached only after a break; getResourceName turns the int id into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
