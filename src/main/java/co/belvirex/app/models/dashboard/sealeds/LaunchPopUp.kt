/*
 * Sealed set of five pop-up variants. A when expression over it must cover each one, and three of
 * them carry the data their variant needs.
 */
package co.belvirex.app.models.dashboard.sealeds

import co.belvirex.app.utils.pokos.AbandonedDialogData

sealed class LaunchPopUp {
    data object ContactSharing : LaunchPopUp()
    data class PushNotificationPermission(val titleText: String) : LaunchPopUp()
    data class AdTrackingOptIn(val storeName: String) : LaunchPopUp()
    data object SmsOptIn : LaunchPopUp()
    data class Abandoned(val dialogData: AbandonedDialogData) : LaunchPopUp()
}
