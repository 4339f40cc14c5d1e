/*
 * Function object that ignores its String argument and does nothing.
 */
package co.belvirex.app.notifications.model

internal object ComposableSingletonsNotificationsScreenKtClosure8x1x4 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
