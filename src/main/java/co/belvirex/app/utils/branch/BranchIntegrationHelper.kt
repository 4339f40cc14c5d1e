/*
 * Wraps the Branch SDK so the app can start it at application level, open or force a new session
 * from an activity, and turn referring parameters into a deep-link Intent.
 * setupApplicationInstance must run first: it alone sets initialized, and every other Branch call
 * returns early or null until it has succeeded. setupBranch stores its launched init work in
 * initJob, which onCreate joins before reading the latest referring params. branchReInit instead
 * suspends until Branch's callback hands back the params.
 */
package co.belvirex.app.utils.branch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.belvirex.app.analytics.managers.BranchAnalyticsManager
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class BranchIntegrationHelper @Inject constructor(
    val context: Context,
    val buildConfigUtil: BuildConfigUtil,
    val analyticsHelper: AnalyticsInterface,
    private val branchAnalyticsManager: BranchAnalyticsManager,
    private val preferencesHelper: PreferencesHelperInterface,
    private val integrationHelper: IntegrationHelper,
    private val logHelper: LogHelperInterface,
) : BranchIntegrationHelperInterface {

    /**
     * Written by setupBranch and joined by onCreate; it stays null if setupBranch returned early,
     * and the safe call then skips the join.
     */
    private var initJob: Job? = null

    /**
     * Flag indicating whether or not the Branch client has been initialized
     * and instantiated.
     *
     * False if branch init throws an exception, or was not attempted at all.
     * True otherwise.
     */
    private var initialized = false

    /**
     * Flag indicating whether or not branch is allowed to be used
     */
    private val enabled = buildConfigUtil.branchEnabled && preferencesHelper.isBranchEnabled()

    /**
     * Returns null until setupApplicationInstance succeeds, so callers such as
     * BranchTidExtractionHandler treat null as Branch being unavailable.
     */
    override fun getInstance(): Branch? {
        return if (initialized) Branch.getInstance() else null
    }

    /**
     * Copies the BRANCH_IO integration's enabled flag into preferences, with orFalse applied when
     * the integration is missing. The enabled field is read once at construction, so the stored
     * value only affects instances created afterwards.
     */
    override fun persistIntegrationEnabled() {
        val branchIntegration = integrationHelper.getIntegration(IntegrationValues.BRANCH_IO)
        preferencesHelper.setBranchEnabled(branchIntegration?.enabled.orFalse())
    }

    /**
     * Returns null when Branch is not initialized, when waiting on the init job throws (for
     * example if this coroutine is cancelled), or when reading the params throws; otherwise it
     * returns whatever toDeepLinkIntent builds, which may also be null.
     */
    override suspend fun onCreate(): Intent? {
        if (!initialized) return null
        try {
            // Waits for setupBranch's launched block if it is still running, so the params are
            // read only after metadata setup and the session init call have run.
            initJob?.join()
        } catch (e: Exception) {
            logHelper.logError(LogHelper.getTAG(this), e.message)
            return null
        }
        try {
            logHelper.logInfo(LogHelper.getTAG(this), "branch on create!")
            // Applies the stored third-party tracking opt-out before the referring params are
            // read.
            disableTracking(preferencesHelper.isOptedOutOfThirdPartyTracking())

            val referringParams = Branch.getInstance().latestReferringParams
            return referringParams.toDeepLinkIntent()
        } catch (e: Exception) {
            logHelper.logError(LogHelper.getTAG(this), e.message)
        }
        return null
    }

    /**
     * coroutineScope does not return until the launched job finishes, so the caller stays
     * suspended through metadata setup and the init call; initJob lets a concurrent onCreate wait
     * for the same work.
     */
    override suspend fun setupBranch(activity: Activity, intent: Intent) {
        if (!initialized) return
        
        coroutineScope {
            initJob = launch {
                // init branch
                setBranchMetadata()
                // intent.data is passed to the session so the link that opened the activity is
                // processed; the callback only logs, and the params are read later in onCreate.
                Branch.sessionBuilder(activity)
                    .withCallback(Branch.BranchUniversalReferralInitListener { branchUniversalObject, linkProperties, error ->
                        logBranchSetupInfo(branchUniversalObject, error, linkProperties)
                    })
                    .withData(intent.data)
                    .init()
            }
        }
    }

    /**
     * Suspends until Branch calls back, then resumes with null on error or with the intent built
     * from the returned params; if the callback never fires, the caller stays suspended.
     */
    override suspend fun branchReInit(activity: Activity, intent: Intent): Intent? {
        if (!initialized) return null
        
        // The force-new-session extra is written onto the caller's own intent before reInit, so
        // that intent keeps the extra afterwards.
        return suspendCoroutine { continuation ->
            intent.putExtra("branch_force_new_session", true)

            Branch.sessionBuilder(activity).withCallback(object : Branch.BranchReferralInitListener {
                override fun onInitFinished(branchUniversalObject: JSONObject?, error: BranchError?) {
                    logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "branch init complete!")
                    if (error != null) {
                        logHelper.logError(LogHelper.getTAG(this@BranchIntegrationHelper), error.message)
                        continuation.resume(null)
                    } else {
                        // A null params object also resumes with null through the safe call.
                        continuation.resume(branchUniversalObject?.toDeepLinkIntent())
                    }
                }
            }).withData(intent.data).reInit()
        }
    }

    /**
     * Skipped when either the build flag or the stored preference disables Branch, leaving
     * initialized false. If getAutoInstance throws, the error is logged and initialized stays
     * false, which turns every other method here into a no-op.
     */
    override fun setupApplicationInstance(context: Context) {
        if (!enabled) return
        
        try {
            // Delays the automatic session start so the session is opened later by setupBranch
            // through sessionBuilder(...).init().
            Branch.expectDelayedSessionInitialization(true)
            Branch.getAutoInstance(context)
            initialized = true
        } catch (e: Exception) {
            logHelper.logError(
                LogHelper.getTAG(this@BranchIntegrationHelper),
                "failed to initialize branch, most likely the configuration is missing or invalid",
                e
            )
        }
    }

    /**
     * No-op before initialization; onCreate calls this with the stored opt-out preference.
     */
    override fun disableTracking(isDisabled: Boolean) {
        if (!initialized) return
        Branch.getInstance().disableTracking(isDisabled)
    }

    /**
     * Uses the first of three Branch keys that getString can read, trying the android path, then
     * the general path, then the canonical URL, since getString throws when a key is missing.
     * Example: params holding only $deeplink_path "product/42" fail the first lookup, return
     * "product/42" on the second, and yield an Intent whose data is that parsed Uri.
     */
    private fun JSONObject.toDeepLinkIntent(): Intent? {
        logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "referring params: ${this@toDeepLinkIntent}")

        var url: String? = try {
            getString(ANDROID_DEEPLINK_PATH)
        } catch (e: Exception) {
            logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "no android deep link, falling back to general deeplink_path")
            null
        }

        if (url == null) {
            url = try {
                getString(DEEPLINK_PATH)
            } catch (e: Exception) {
                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "no deep link, falling back to canonical url")
                null
            }
        }

        if (url == null) {
            url = try {
                getString(CANONICAL_URL_PATH)
            } catch (e: Exception) {
                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "no canonical url, returning null")
                null
            }
        }

        return if (url != null) {
            // The Intent carries only data, with no action or component set.
            Intent().apply {
                data = Uri.parse(url)
            }
        } else {
            null
        }
    }

    /**
     * A null tracker session id is sent as an empty string; this runs inside setupBranch's job
     * before the session is initialized.
     */
    private suspend fun setBranchMetadata() {
        val sessionId = analyticsHelper.getSessionIdFromBelvirexTracker()
        branchAnalyticsManager.setBelvirexSessionIdOnBranchMetadata(sessionId.orEmpty())
        branchAnalyticsManager.setFirebaseAppInstanceIdOnBranchMetadata()
    }

    /**
     * Log helpful information about whether or not init was successful.
     *
     * @param branchUniversalObject The BUO specifying the type of content that a deep link or link to be shared contains.
     * @param error Error produced by the session creation requests of the Branch SDK, if any.
     * @param linkProperties An object containing control parameters for a link.
     */
    private fun logBranchSetupInfo(branchUniversalObject: BranchUniversalObject?, error: BranchError?, linkProperties: LinkProperties?) {
        // Only logs the outcome; it neither retries nor changes initialized.
        if (error != null) {
            logHelper.logError(LogHelper.getTAG(this@BranchIntegrationHelper), "branch init failed. Caused by -" + error.message)
        } else {
            logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "branch init successful")

            if (branchUniversalObject != null) {
                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "title ${branchUniversalObject.title}")
                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "CanonicalIdentifier ${branchUniversalObject.canonicalIdentifier}")
                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "metadata ${branchUniversalObject.contentMetadata.convertToJson()}")
            }

            if (linkProperties != null) {
                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "Channel ${linkProperties.channel}")
                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "control params ${linkProperties.controlParams}")
            }
        }
    }

    /**
     * The backslash keeps each leading dollar sign literal instead of starting a Kotlin string
     * template.
     */
    companion object {
        private const val ANDROID_DEEPLINK_PATH = "\$android_deeplink_path"
        private const val DEEPLINK_PATH = "\$deeplink_path"
        private const val CANONICAL_URL_PATH = "\$canonical_url"
    }
}
