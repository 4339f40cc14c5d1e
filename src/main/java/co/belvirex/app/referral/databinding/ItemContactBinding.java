/*
 * Typed access to one contact row: a LinearLayout root with a checkbox, the contact's name and its
 * number. The root also serves as contactContainer, so getRoot and contactContainer are the same
 * view. inflate hands the row to bind, which looks up the checkbox, name and number by id and
 * throws, naming the first one missing.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox contactCheckbox;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull CheckBox contactCheckbox,
      @NonNull LinearLayout contactContainer, @NonNull TextView contactName,
      @NonNull TextView contactNumber) {
    this.rootView = rootView;
    this.contactCheckbox = contactCheckbox;
    this.contactContainer = contactContainer;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached; with attachToParent true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Three lookups can fail here, but the container step between them never does.
    missingId: {
      id = R.id.contactCheckbox;
      CheckBox contactCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckbox == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot be missing; the id left over
      // from the checkbox lookup is overwritten before the next check.
      LinearLayout contactContainer = (LinearLayout) rootView;

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      // rootView appears twice, once as the binding's root and once as contactContainer.
      return new ItemContactBinding((LinearLayout) rootView, contactCheckbox, contactContainer,
          contactName, contactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a row whose layout lacks the number view fails here with the resource name of
    // contactNumber.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
