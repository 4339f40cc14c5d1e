package co.belvirex.app.search.modules.search

import android.view.View
import kotlin.reflect.KMutableProperty0

/** `view::isVisible` of the search recommendations view. */
internal fun SearchFragmentRegisterObserversClosure1x6(view: View): KMutableProperty0<Boolean> = ViewVisibilityProperty(view)::isVisible
