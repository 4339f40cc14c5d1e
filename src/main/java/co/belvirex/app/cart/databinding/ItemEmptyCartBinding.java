/*
 * Binds the item_empty_cart layout: it finds two children by id and exposes the root
 * ConstraintLayout twice, through getRoot() and through the placeholder field. Both inflate
 * methods end in bind, which throws if a child is absent, so a returned binding has all fields
 * set.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;
import co.belvirex.app.utils.customviews.EmptyStateView;

import com.google.android.material.button.MaterialButton;

public final class ItemEmptyCartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView cartEmptyState;

    @NonNull
    public final MaterialButton continueButton;

    /**
     * The same object as the root, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout placeholder;

    private ItemEmptyCartBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyStateView cartEmptyState, @NonNull MaterialButton continueButton,
            @NonNull ConstraintLayout placeholder) {
        this.rootView = rootView;
        this.cartEmptyState = cartEmptyState;
        this.continueButton = continueButton;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException; inflation itself never attaches.
     */
    @NonNull
    public static ItemEmptyCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_empty_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only two children are searched. If both are missing, the message names cartEmptyState,
     * because it is checked first.
     */
    @NonNull
    public static ItemEmptyCartBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.cartEmptyState;
            EmptyStateView cartEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (cartEmptyState == null) {
                break missingId;
            }

            id = R.id.continueButton;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, before the
            // binding is created.
            ConstraintLayout placeholder = (ConstraintLayout) rootView;

            return new ItemEmptyCartBinding((ConstraintLayout) rootView, cartEmptyState,
                    continueButton, placeholder);
        }
        // Reached only through a break, so id is the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
