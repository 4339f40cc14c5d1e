package co.belvirex.app.utils.branch

import android.content.Context
import android.net.Uri
import co.belvirex.utilities.extensions.kotlin.orFalse
import io.branch.referral.util.BranchEvent
import javax.inject.Inject

class BranchTidExtractionHandler @Inject constructor(
    private val context: Context,
    private val branchIntegrationHelper: BranchIntegrationHelper
) {
    companion object {
        const val TID_KEY = "tid"
        private const val USER_DEEPLINK_EVENT = "User_Deeplinked"
        private const val TID_QUERY_ALIAS = "TID Query Parameter"
        private const val TID_QUERY_PARAM = "tid_query_param"
    }

    /**
     * Extract the [TID_KEY] uri query parameter, matched regardless of casing.
     *
     * If it is found with a non-empty value, post that value back to branch via an event.
     */
    fun extractTidAndPostDeepLinkEvent(uri: Uri?) {
        // Nothing is posted unless Branch was initialized.
        val branch = branchIntegrationHelper.getInstance()
        if (branch != null && hasTidQueryParam(uri) && uri != null) {
            // Matches any casing. The first matching name is used, so ?TID=abc posts abc, while
            // ?tid= with an empty value posts nothing.
            val expecteQueryParamWithOtherCasing = uri.queryParameterNames.firstOrNull { it.equals(TID_KEY, ignoreCase = true) }.orEmpty()
            if (expecteQueryParamWithOtherCasing.isNotEmpty()) {
                val tidValue = uri.getQueryParameter(expecteQueryParamWithOtherCasing).orEmpty()
                if (tidValue.isNotEmpty()) {
                    postUserDeeplinkEvent(tidValue)
                }
            }
        }
    }

    /**
     * Check if tid query parameter exists.
     *
     * @return true if one exists, otherwise false.
     */
    private fun hasTidQueryParam(uri: Uri?): Boolean {
        if (uri == null) return false
        if (uri.toString().isEmpty()) return false
        val expecteQueryParamWithOtherCasing = uri.queryParameterNames?.firstOrNull { it.equals(TID_KEY, ignoreCase = true) }
        return expecteQueryParamWithOtherCasing?.isNotEmpty().orFalse()
    }

    /**
     * Post the [String] [value] of the TID query param back to branch via a [BranchEvent]
     * named [USER_DEEPLINK_EVENT].
     *
     * @param value the [String] value of the expected query param [TID_KEY]
     */
    private fun postUserDeeplinkEvent(value: String) {
        // Logged through the injected context as a custom event whose tid_query_param property
        // holds the value.
        BranchEvent(USER_DEEPLINK_EVENT)
            .addCustomDataProperty(TID_QUERY_PARAM, value)
            .setCustomerEventAlias(TID_QUERY_ALIAS)
            .logEvent(context)
    }
}
