/*
 * Builds its row in code: a search icon, a text field taking the free width, then the clear,
 * barcode and photo search icons, the last three hidden at first. One of the two setup overloads
 * makes it either an editable field reporting text, IME search, button and clear events, or a
 * non-focusable button that passes this bar to its click callback. Both apply a SearchBarTheme to
 * the background, the text and all four icons.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import co.belvirex.commonui.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.DimensionHelper
import co.belvirex.commonui.themes.SearchBarTheme
import co.belvirex.commonui.utils.DrawableHelpers

/**
 * Search field with a search button, a clear button and the barcode / photo search icons.
 * Set up either as an editable field or as a button that opens the search screen.
 */
class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val searchButton = icon(android.R.drawable.ic_menu_search)
    /**
     * Single-line with the IME search action, so the keyboard shows a search key that the editor
     * action listener in setup handles.
     */
    private val input = EditText(context).apply {
        background = null
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        setHint(R.string.commonui_search_bar_hint)
    }
    private val clearButton = icon(android.R.drawable.ic_menu_close_clear_cancel).apply { visibility = View.GONE }
    private val barcodeButton = icon(android.R.drawable.ic_menu_view).apply {
        visibility = View.GONE
        contentDescription = context.getString(R.string.search_scan_barcode)
    }
    private val photoSearchButton = icon(android.R.drawable.ic_menu_camera).apply {
        visibility = View.GONE
        contentDescription = context.getString(R.string.search_photo_search)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(searchButton)
        // A width of 0 with weight 1 lets the field take whatever width the icons leave.
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearButton)
        addView(barcodeButton)
        addView(photoSearchButton)
    }

    /**
     * Each icon is an ImageView padded by ICON_PADDING_DP on every side, converted to pixels for
     * the screen density.
     */
    private fun icon(drawable: Int) = ImageView(context).apply {
        setImageResource(drawable)
        val padding = DimensionHelper.convertDpToPixel(ICON_PADDING_DP, context).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /** Editable search field. */
    fun setup(
        onTextChanged: (String) -> Unit,
        onActionButtonClicked: () -> Unit,
        onSearchButtonClicked: () -> Unit,
        onClearSearch: () -> Unit,
        theme: ThemeV2Colors,
    ) {
        // The editable variant builds its theme from the full ThemeV2Colors palette.
        applyTheme(SearchBarTheme(theme))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Reports the whole text after each edit, or an empty string when the editable is
            // null.
            override fun afterTextChanged(s: Editable?) = onTextChanged(s?.toString().orEmpty())
        })
        // Returns true only for the search action, which consumes it; other actions go on to
        // default handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onActionButtonClicked() }
        }
        searchButton.setOnClickListener { onSearchButtonClicked() }
        clearButton.setOnClickListener {
            // Clearing the text also fires the text watcher with an empty string before
            // onClearSearch runs.
            input.text.clear()
            onClearSearch()
        }
    }

    /** Search bar acting as a button (e.g. on the dashboard). */
    fun setup(onClicked: (View) -> Unit, theme: SearchBarTheme) {
        applyTheme(theme)
        // Not focusable, so a tap never brings up the keyboard; taps on the field and on the bar
        // both call onClicked with the bar.
        input.isFocusable = false
        input.isClickable = false
        input.isLongClickable = false
        input.setOnClickListener { onClicked(this) }
        setOnClickListener { onClicked(this) }
    }

    private fun applyTheme(theme: SearchBarTheme) {
        background = DrawableHelpers.createBorderedDrawable(context, theme.backgroundColor(context), theme.borderColor(context))
        input.setTextColor(theme.textColor(context))
        input.setHintTextColor(theme.hintColor(context))
        // One tint goes to all four icons, hidden ones included, so they already match when shown.
        val iconTint = ColorStateList.valueOf(theme.iconColor(context))
        listOf(searchButton, clearButton, barcodeButton, photoSearchButton).forEach { it.imageTintList = iconTint }
    }

    /** The barcode and photo search icons as entries of their own (otherwise a tap on them is one on the bar). */
    fun setupEntries(onBarcodeClicked: () -> Unit, onPhotoSearchClicked: () -> Unit) {
        barcodeButton.setOnClickListener { onBarcodeClicked() }
        photoSearchButton.setOnClickListener { onPhotoSearchClicked() }
    }

    fun showBarcode(show: Boolean) {
        barcodeButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showPhotoSearch(show: Boolean) {
        photoSearchButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showClearSearch(show: Boolean) {
        clearButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showKeyboard() {
        // Focus must move to the field first, because showSoftInput acts on the focused view;
        // SHOW_IMPLICIT makes it a request the system may decline.
        input.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun getText(): String = input.text.toString()

    fun setText(text: String) {
        input.setText(text)
        // Puts the cursor at the end of the new text instead of at the start.
        input.setSelection(text.length)
    }

    private companion object {
        const val ICON_PADDING_DP = 8f
    }
}
