/*
 * Function object that ignores its Boolean argument and does nothing.
 */
package co.belvirex.app.notifications.model

internal object ComposableSingletonsNotificationsScreenKtClosure8x1x5 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
