/*
 * Function object that ignores its Boolean argument and does nothing.
 */
package co.belvirex.app.notifications.model

internal object ComposableSingletonsNotificationsScreenKtClosure8x1x3 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
