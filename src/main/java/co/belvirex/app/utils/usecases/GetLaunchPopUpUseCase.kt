/*
 * Decides which single pop-up, if any, to show at app launch. Candidates are checked in a fixed
 * order: push notification permission, ad-tracking consent, abandoned checkout or cart, contact
 * sharing, then SMS opt-in. Each candidate reads stored preferences, remote configuration or a
 * repository, and invoke returns the first one that passes as a LaunchPopUp, or null. The instance
 * keeps one flag so it offers the push dialog only once, and invoke may also write the SMS opt-in
 * close date to preferences.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.models.dashboard.sealeds.LaunchPopUp
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.AbandonedDestination
import co.belvirex.app.utils.pokos.AbandonedDialogData
import co.belvirex.app.utils.repositories.abandoned.cart.AbandonedCartRepository
import co.belvirex.app.utils.repositories.abandoned.cart.AbandonedCartRepositoryInterface
import co.belvirex.app.utils.repositories.abandoned.checkout.AbandonedCheckoutRepository
import co.belvirex.app.utils.repositories.abandoned.checkout.AbandonedCheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.helpers.TimeHelper

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime

/**
 * Every dependency after the first two defaults to an application-wide object. A null
 * notificationPermission turns the push dialog off for good.
 */
class GetLaunchPopUpUseCase(
    private val notificationPermission: Permission?,
    private val permissionChecker: PermissionCheckerWrapper,
    private val contactSharingAutoPresentHelper: ContactSharingAutoPresentHelperInterface = BelvirexBaseApplication.getInstance().referralFeature.contactSharingAutoPresentHelper,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val smsOptInRepository: SmsOptInRepositoryInterface = BelvirexBaseApplication.getInstance().smsOptInFeature.smsOptInRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val abandonedCheckoutRepository: AbandonedCheckoutRepositoryInterface = AbandonedCheckoutRepository(),
    private val abandonedCartRepository: AbandonedCartRepositoryInterface = AbandonedCartRepository(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val logger: LogHelperInterface = LogHelper
) {

    /**
     * Flag to control whether a push notification dialog has been already displayed or not.
     */
    private var displayedPushNotificationDialog = false

    /**
     * This is read once at construction, so a configuration change made later is not seen by this
     * instance.
     */
    private val pushReOptInEnabled = belvirexConfiguration.app?.settings?.themeOptions?.shouldDisplayPushReOptIn.orFalse()

    suspend operator fun invoke(): LaunchPopUp? {
        // The abandoned data is built before the priority checks. The checkout fetch therefore
        // runs on every call, even when a higher-priority pop-up is returned.
        val abandonedData = buildAbandonedData()
        return when {
            shouldShowPushEngagementDialog() -> {
                // Setting the flag makes later invoke calls on this instance skip the push dialog.
                displayedPushNotificationDialog = true
                LaunchPopUp.PushNotificationPermission(getPushNotificationPermissionTitleText())
            }

            shouldShowAdTrackingOptIn() -> {
                LaunchPopUp.AdTrackingOptIn(resourceRepository.getString(R.string.app_name))
            }

            abandonedData != null -> {
                LaunchPopUp.Abandoned(abandonedData)
            }

            shouldShowContactSharing() -> {
                // When contact sharing wins but the SMS opt-in is also due, the close date is set
                // to now. The next SMS check then counts zero days, which postpones the SMS opt-in
                // by its full frequency.
                if (shouldAutoPresentSmsOptIn()) {
                    preferencesHelper.smsOptInCloseDate = LocalDateTime().toString()
                }
                LaunchPopUp.ContactSharing
            }

            shouldAutoPresentSmsOptIn() -> {
                LaunchPopUp.SmsOptIn
            }

            else -> null
        }
    }

    private suspend fun buildAbandonedData(): AbandonedDialogData? {
        return when {
            // Checkout takes precedence when both are enabled. If the checkout yields null, the
            // cart is not tried.
            abandonedCheckoutRepository.isEnabled -> buildAbandonedCheckoutDialogData()
            abandonedCartRepository.isEnabled -> buildAbandonedCartDialogData()
            else -> null
        }
    }

    private suspend fun buildAbandonedCheckoutDialogData(): AbandonedDialogData? {
        // The fetch result is split into three values. Any exception is logged and gives no
        // abandoned pop-up, so the lower-priority candidates are checked next.
        val (abandonedCheckoutProductsImageUrlsToPresent, paymentTypeToPresent, checkoutHasAvailableProducts) = try {
            abandonedCheckoutRepository.fetchAbandonedCheckout()
        } catch (e: Exception) {
            logger.logError(tag = LogHelper.getTAG(this), message = "Error fetching abandoned checkout", throwable = e)
            return null
        }
        // A checkout with no available products falls back to a cart-style dialog. That dialog
        // still shows the checkout images but sets no payment type.
        return if (checkoutHasAvailableProducts) {
            AbandonedDialogData(
                titleRes = R.string.main_abandoned_checkout_title,
                buttonTextRes = R.string.main_abandoned_checkout_finish,
                itemsUrls = abandonedCheckoutProductsImageUrlsToPresent,
                destination = AbandonedDestination.CHECKOUT,
                paymentType = paymentTypeToPresent
            )
        } else {
            AbandonedDialogData(
                titleRes = R.string.main_abandoned_cart_title,
                buttonTextRes = R.string.common_view_cart,
                itemsUrls = abandonedCheckoutProductsImageUrlsToPresent,
                destination = AbandonedDestination.CART
            )
        }
    }

    private fun buildAbandonedCartDialogData(): AbandonedDialogData? {
        val cartImages = abandonedCartRepository.cartProductImages
        // An empty cart gives no pop-up.
        return if (cartImages.isNotEmpty()) {
            AbandonedDialogData(
                titleRes = R.string.main_abandoned_cart_title,
                buttonTextRes = R.string.common_view_cart,
                itemsUrls = cartImages,
                destination = AbandonedDestination.CART
            )
        } else {
            null
        }
    }

    /**
     * Uses the configured notification message unless it is missing or blank; otherwise it uses
     * the string resource.
     */
    fun getPushNotificationPermissionTitleText(): String {
        return belvirexConfiguration.app?.settings?.themeOptions?.notificationMessage?.takeIf { it.isNotBlank() }
            ?: resourceRepository.getString(R.string.notifications_opt_in_text)
    }

    private fun shouldShowContactSharing(): Boolean {
        // Passes whether this is not the first launch; the decision itself belongs to the helper.
        return contactSharingAutoPresentHelper.shouldAutoPresentContactSharing(!preferencesHelper.isFirstLaunch)
    }

    private fun shouldShowPushEngagementDialog(): Boolean {
        if (displayedPushNotificationDialog) return false

        // A null permission gives orTrue() = true, which negates to false, so the dialog is never
        // shown. Otherwise it is shown only when the checker reports the permission as not
        // allowed.
        val permissionNotAllowed = notificationPermission?.let {
            permissionChecker.isPermissionAllowed(it)
        }.orTrue().not()

        val userHasNotDeclined = preferencesHelper.lastPushDeclinedMillis == null

        // A user who never declined always qualifies. After a decline, the user qualifies again
        // only if re-opt-in is enabled and the decline time is at or before
        // TimeHelper.daysAgo(45).
        val pushReOptInConditions = userHasNotDeclined || (pushReOptInEnabled && preferencesHelper.lastPushDeclinedMillis?.let {
            it <= TimeHelper.daysAgo(PUSH_RE_OPT_IN_INTERVAL_DAYS)
        }.orTrue())

        return permissionNotAllowed && pushReOptInConditions
    }

    private fun shouldAutoPresentSmsOptIn(): Boolean {
        val optInProviderEnabled = smsOptInRepository.isEnabled
        val userHasOptedIn = preferencesHelper.hasAlreadyOptedInToSMS
        val isFirstLaunch = preferencesHelper.isFirstLaunch
        // The SMS opt-in is never auto-presented on the first launch or after the user has already
        // opted in.
        return if (optInProviderEnabled && userHasOptedIn.not() && isFirstLaunch.not()) {

            val now = LocalDateTime().toString()

            // Days are counted from the last close date, falling back to the first launch date and
            // then to now. The "now" fallback gives 0 days.
            val smsOptInCloseDate = preferencesHelper.smsOptInCloseDate
                .takeIf { !it.isNullOrEmpty() }
                ?: preferencesHelper.firstLaunchDate
                .takeIf { !it.isNullOrEmpty() }
                ?: now

            val daysSinceEnterApp = Days.daysBetween(
                DateTime.parse(smsOptInCloseDate), DateTime.parse(now)
            ).days

            val smsOptInFrequency = smsOptInRepository.frequency

            // The day count must strictly exceed the frequency. With a frequency of 7, 10 days
            // passes but exactly 7 does not; a null frequency never passes.
            smsOptInFrequency?.let { daysSinceEnterApp > it } ?: false
        } else {
            false
        }
    }

    private fun shouldShowAdTrackingOptIn(): Boolean {
        // Only the ASK_FOR_CONSENT state triggers the prompt; any other stored value skips it.
        return preferencesHelper.adTrackingOptIn == AdTrackingOptIn.ASK_FOR_CONSENT
    }

    companion object {
        // Push Re-Opt-in days interval
        private const val PUSH_RE_OPT_IN_INTERVAL_DAYS = 45
    }
}
