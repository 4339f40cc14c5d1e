/*
 * Adds a user's email, name and marketing consent to Sailthru lists. Sailthru is resolved through
 * a Provider on each call, and any exception is logged, not rethrown.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject
import javax.inject.Provider

/**
 * Captures the email address so we'll be able to track the user.
 *
 * This is used by Sailthru.
 */
class CaptureEmailForTrackingUseCase @Inject constructor(
    private val sailthru: Provider<Sailthru>,
    private val logger: LogHelperInterface,
) {

    operator fun invoke(
        email: String,
        firstName: String,
        lastName: String,
        consentedForMarketing: Boolean,
    ) {
        try {
            // get() runs inside the try, so a failure while obtaining the instance is logged too.
            // A null instance skips the call.
            sailthru.get()?.addUserToLists(
                email,
                firstName,
                lastName,
                consentedForMarketing
            )
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), "failed to capture user email for tracking", e)
        }
    }
}
