/*
 * Alpha for a disabled button, and click delay in milliseconds.
 */
package co.belvirex.app.cart.utils.viewHolders

const val DISABLED_ALPHA_VALUE = 0.3f

const val RIPPLE_EFFECT_DELAY = 300L
