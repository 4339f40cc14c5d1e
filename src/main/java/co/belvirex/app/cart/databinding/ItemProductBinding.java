/*
 * Binds the item_product layout, rooted in a ConstraintLayout, to typed fields for twelve children
 * found by id and for the root, which is also exposed as ctrContainer. The inflate methods build
 * the tree and delegate to bind. bind checks children in field order and throws a
 * NullPointerException naming the first absent id. The itemPrices child is wrapped by
 * ItemProductPricesBinding.bind, so callers reach its inner views through the nested binding
 * rather than through the raw view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;
import co.belvirex.commonui.customviews.SubscriptionView;
import co.belvirex.commonui.databinding.ItemProductPricesBinding;

public final class ItemProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addItemCount;

    @NonNull
    public final LinearLayout controlItems;

    @NonNull
    public final TextView count;

    /**
     * The root itself, not a looked-up child; it is the same object returned by getRoot().
     */
    @NonNull
    public final ConstraintLayout ctrContainer;

    @NonNull
    public final ImageView decreaseItemCount;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CardView imageCard;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView itemDiscount;

    @NonNull
    public final TextView itemName;

    /**
     * A nested binding built from the child found under R.id.itemPrices, not that view itself.
     */
    @NonNull
    public final ItemProductPricesBinding itemPrices;

    @NonNull
    public final TextView itemVariant;

    @NonNull
    public final SubscriptionView subscriptionView;

    /**
     * Private, so instances only come from bind once all lookups have succeeded.
     */
    private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addItemCount,
            @NonNull LinearLayout controlItems, @NonNull TextView count,
            @NonNull ConstraintLayout ctrContainer, @NonNull ImageView decreaseItemCount,
            @NonNull ImageView image, @NonNull CardView imageCard, @NonNull LinearLayout infoLayout,
            @NonNull TextView itemDiscount, @NonNull TextView itemName,
            @NonNull ItemProductPricesBinding itemPrices, @NonNull TextView itemVariant,
            @NonNull SubscriptionView subscriptionView) {
        this.rootView = rootView;
        this.addItemCount = addItemCount;
        this.controlItems = controlItems;
        this.count = count;
        this.ctrContainer = ctrContainer;
        this.decreaseItemCount = decreaseItemCount;
        this.image = image;
        this.imageCard = imageCard;
        this.infoLayout = infoLayout;
        this.itemDiscount = itemDiscount;
        this.itemName = itemName;
        this.itemPrices = itemPrices;
        this.itemVariant = itemVariant;
        this.subscriptionView = subscriptionView;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params, because inflation never attaches on its own; addView
     * does that when asked. attachToParent true with a null parent throws a NullPointerException.
     */
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow field order, and one failure ends the search. For example, if every child up
     * to itemName is found but itemPrices is absent, id holds R.id.itemPrices at the break, the
     * nested bind is never reached, and the message names itemPrices.
     */
    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.addItemCount;
            ImageView addItemCount = ViewBindings.findChildViewById(rootView, id);
            if (addItemCount == null) {
                break missingId;
            }

            id = R.id.controlItems;
            LinearLayout controlItems = ViewBindings.findChildViewById(rootView, id);
            if (controlItems == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            // A root of the wrong type throws ClassCastException here, after the first three
            // children were found.
            ConstraintLayout ctrContainer = (ConstraintLayout) rootView;

            id = R.id.decreaseItemCount;
            ImageView decreaseItemCount = ViewBindings.findChildViewById(rootView, id);
            if (decreaseItemCount == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageCard;
            CardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.itemDiscount;
            TextView itemDiscount = ViewBindings.findChildViewById(rootView, id);
            if (itemDiscount == null) {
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

            id = R.id.itemVariant;
            TextView itemVariant = ViewBindings.findChildViewById(rootView, id);
            if (itemVariant == null) {
                break missingId;
            }

            id = R.id.subscriptionView;
            SubscriptionView subscriptionView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionView == null) {
                break missingId;
            }

            // Every lookup has passed; the root is cast again for the rootView field.
            return new ItemProductBinding((ConstraintLayout) rootView, addItemCount, controlItems,
                    count, ctrContainer, decreaseItemCount, image, imageCard, infoLayout,
                    itemDiscount, itemName, binditemPrices, itemVariant, subscriptionView);
        }
        // Reached only through a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
