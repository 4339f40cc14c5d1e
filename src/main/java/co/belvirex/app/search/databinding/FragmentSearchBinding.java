/*
 * Typed access to the search fragment layout: a LinearLayout root and nineteen views found by id.
 * Among them are a toolbar, a SearchBar, a CartIconView, a TabLayout, two InlineSelectorView
 * instances, a RecyclerView, and several text views, layouts and plain dividers. inflate builds
 * the layout and always finishes in bind, which checks every view in one fixed order and throws,
 * naming the first absent one. The private constructor runs only after all nineteen are found, so
 * every public field is non-null on any instance.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.search.R;
import co.belvirex.app.utils.customviews.CartIconView;
import co.belvirex.commonui.customviews.InlineSelectorView;
import co.belvirex.commonui.customviews.SearchBar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the AppCompat Toolbar, matching the class used for its lookup.
   */
  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final CartIconView cartIconView;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * findChildViewById searches only the root's descendants, so this container is a separate
   * LinearLayout and never the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout barcodeScannerLayout;

  @NonNull
  public final TextView scanBarcodeView;

  /**
   * Declared only as View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout photoSearchLayout;

  @NonNull
  public final TextView photoSearchView;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Both selector fields share one type and are told apart only by their ids.
   */
  @NonNull
  public final InlineSelectorView searchRecommendationsView;

  @NonNull
  public final InlineSelectorView collectionsRecommendationsView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View separator;

  /**
   * The results list is a RecyclerView; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView searchProductsRecyclerView;

  @NonNull
  public final TextView searchEmptyStateView;

  /**
   * Called once, from bind, with all nineteen views in field order; several parameters share a
   * type, so the argument order has to match the parameter list exactly.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar searchToolbar, @NonNull SearchBar searchBar, @NonNull CartIconView cartIconView, @NonNull ProgressBar progressIndicator, @NonNull LinearLayout container, @NonNull LinearLayout barcodeScannerLayout, @NonNull TextView scanBarcodeView, @NonNull View topDivider, @NonNull LinearLayout photoSearchLayout, @NonNull TextView photoSearchView, @NonNull View middleDivider, @NonNull TabLayout tabLayout, @NonNull InlineSelectorView searchRecommendationsView, @NonNull InlineSelectorView collectionsRecommendationsView, @NonNull View bottomDivider, @NonNull TextView titleTextView, @NonNull View separator, @NonNull RecyclerView searchProductsRecyclerView, @NonNull TextView searchEmptyStateView) {
    this.rootView = rootView;
    this.searchToolbar = searchToolbar;
    this.searchBar = searchBar;
    this.cartIconView = cartIconView;
    this.progressIndicator = progressIndicator;
    this.container = container;
    this.barcodeScannerLayout = barcodeScannerLayout;
    this.scanBarcodeView = scanBarcodeView;
    this.topDivider = topDivider;
    this.photoSearchLayout = photoSearchLayout;
    this.photoSearchView = photoSearchView;
    this.middleDivider = middleDivider;
    this.tabLayout = tabLayout;
    this.searchRecommendationsView = searchRecommendationsView;
    this.collectionsRecommendationsView = collectionsRecommendationsView;
    this.bottomDivider = bottomDivider;
    this.titleTextView = titleTextView;
    this.separator = separator;
    this.searchProductsRecyclerView = searchProductsRecyclerView;
    this.searchEmptyStateView = searchEmptyStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrower than the View the interface requires, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at inflation; attaching is the separate
    // addView step.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed check jumps to the single throw after this block with id left at the failing
    // view; for example, a layout with every view except the tab layout ends with id set to
    // R.id.tabLayout.
    missingId: {
      id = R.id.searchToolbar;
      // findChildViewById is generic, so the view is cast to the variable's type here, and a
      // layout view of another class fails with ClassCastException instead of the missing-view
      // error.
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.cartIconView;
      CartIconView cartIconView = ViewBindings.findChildViewById(rootView, id);
      if (cartIconView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.barcodeScannerLayout;
      LinearLayout barcodeScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerLayout == null) {
        break missingId;
      }

      id = R.id.scanBarcodeView;
      TextView scanBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.photoSearchLayout;
      LinearLayout photoSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchLayout == null) {
        break missingId;
      }

      id = R.id.photoSearchView;
      TextView photoSearchView = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchView == null) {
        break missingId;
      }

      id = R.id.middleDivider;
      // The dividers and the separator are checked like any other view, so removing one from the
      // layout makes bind fail for the whole screen.
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.searchRecommendationsView;
      InlineSelectorView searchRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendationsView == null) {
        break missingId;
      }

      id = R.id.collectionsRecommendationsView;
      InlineSelectorView collectionsRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsRecommendationsView == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.searchProductsRecyclerView;
      RecyclerView searchProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateView;
      // This is the last check, and getting past it means all nineteen views were found.
      TextView searchEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, searchToolbar, searchBar, cartIconView, progressIndicator, container, barcodeScannerLayout, scanBarcodeView, topDivider, photoSearchLayout, photoSearchView, middleDivider, tabLayout, searchRecommendationsView, collectionsRecommendationsView, bottomDivider, titleTextView, separator, searchProductsRecyclerView, searchEmptyStateView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
