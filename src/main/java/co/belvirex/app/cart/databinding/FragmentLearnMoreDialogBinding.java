/*
 * Holds typed references to the views of the fragment_learn_more_dialog layout, whose root is a
 * CardView. Both inflate methods build the view tree and pass its root to bind. Callers that
 * already have the root call bind directly. bind looks up each required child by id and creates
 * the immutable holder through the private constructor. A missing child, or a root that is not a
 * CardView, stops binding with an exception, so a returned instance has every field set.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

public final class FragmentLearnMoreDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final AppCompatImageView imgHeroBanner;

    @NonNull
    public final AppCompatImageView imgIcon;

    /**
     * Not found by id: bind stores the root itself here, so this field and getRoot() are the same
     * CardView.
     */
    @NonNull
    public final CardView learnMoreCardView;

    @NonNull
    public final AppCompatTextView tvCaption;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so every instance comes from bind after all lookups have succeeded.
     */
    private FragmentLearnMoreDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageButton btnClose,
            @NonNull AppCompatImageView imgHeroBanner, @NonNull AppCompatImageView imgIcon,
            @NonNull CardView learnMoreCardView, @NonNull AppCompatTextView tvCaption,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSubtitle,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imgHeroBanner = imgHeroBanner;
        this.imgIcon = imgIcon;
        this.learnMoreCardView = learnMoreCardView;
        this.tvCaption = tvCaption;
        this.tvDescription = tvDescription;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to CardView, so callers need no cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static FragmentLearnMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so the parent only supplies layout
     * params; attaching happens separately through addView. When attachToParent is true, parent
     * must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentLearnMoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_learn_more_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order, and the first absent one ends the search, so only that
     * id is reported. For example, if btnClose and imgHeroBanner are found but imgIcon is not, id
     * holds R.id.imgIcon at the break, and the message ends with a name of the form
     * package:id/imgIcon.
     */
    @NonNull
    public static FragmentLearnMoreDialogBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.btnClose;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.imgHeroBanner;
            AppCompatImageView imgHeroBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgHeroBanner == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // This cast throws ClassCastException, not the missing-view error, when the root is
            // not a CardView.
            CardView learnMoreCardView = (CardView) rootView;

            id = R.id.tvCaption;
            AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvCaption == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentLearnMoreDialogBinding((CardView) rootView, btnClose, imgHeroBanner, imgIcon,
                    learnMoreCardView, tvCaption, tvDescription, tvSubtitle, tvTitle);
        }
        // Reached only after a break; getResourceName turns the int id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
