package co.belvirex.app.search.modules.search

import android.view.View
import kotlin.reflect.KMutableProperty0

/** `view::isVisible` of the collections recommendations view. */
internal fun SearchFragmentRegisterObserversClosure1x8(view: View): KMutableProperty0<Boolean> = ViewVisibilityPropertyTwo(view)::isVisible
