/*
 * Function object with no parameters whose invoke does nothing at all.
 */
package co.belvirex.app.notifications.model

internal object ComposableSingletonsNotificationsScreenKtClosure6x1x1 : () -> Unit {
    override fun invoke() {
    }
}
