/*
 * Holds typed references to a countdown block inside a LinearLayout root: a headline, a card, and
 * four PDPCountdownUnitView fields named for days, hours, minutes and seconds. inflate builds the
 * layout and delegates to bind, which resolves the six required views in order and throws on the
 * first one it cannot find. As a result, a constructed instance never has a null field. The class
 * only exposes views and holds no timing logic.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;
import co.belvirex.app.productdetails.utils.customviews.PDPCountdownUnitView;

public final class ItemBlockCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final CardView countdownTimerCardView;

  /**
   * The four unit views are separate fields; bind only checks that each one exists somewhere under
   * the root.
   */
  @NonNull
  public final PDPCountdownUnitView daysView;

  @NonNull
  public final PDPCountdownUnitView hoursView;

  @NonNull
  public final PDPCountdownUnitView minutesView;

  @NonNull
  public final PDPCountdownUnitView secondsView;

  private ItemBlockCountdownTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView headlineTextView, @NonNull CardView countdownTimerCardView, @NonNull PDPCountdownUnitView daysView, @NonNull PDPCountdownUnitView hoursView, @NonNull PDPCountdownUnitView minutesView, @NonNull PDPCountdownUnitView secondsView) {
    this.rootView = rootView;
    this.headlineTextView = headlineTextView;
    this.countdownTimerCardView = countdownTimerCardView;
    this.daysView = daysView;
    this.hoursView = hoursView;
    this.minutesView = minutesView;
    this.secondsView = secondsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_block_countdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockCountdownTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before every lookup so that the failure path below reports the right view.
      // For example, with secondsView absent, all five earlier lookups pass and the message ends
      // in id/secondsView.
      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.countdownTimerCardView;
      CardView countdownTimerCardView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerCardView == null) {
        break missingId;
      }

      id = R.id.daysView;
      PDPCountdownUnitView daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = R.id.hoursView;
      PDPCountdownUnitView hoursView = ViewBindings.findChildViewById(rootView, id);
      if (hoursView == null) {
        break missingId;
      }

      id = R.id.minutesView;
      PDPCountdownUnitView minutesView = ViewBindings.findChildViewById(rootView, id);
      if (minutesView == null) {
        break missingId;
      }

      id = R.id.secondsView;
      PDPCountdownUnitView secondsView = ViewBindings.findChildViewById(rootView, id);
      if (secondsView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemBlockCountdownTimerBinding((LinearLayout) rootView, headlineTextView, countdownTimerCardView, daysView, hoursView, minutesView, secondsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
