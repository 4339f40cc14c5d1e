/*
 * Wraps the Sailthru mobile SDK and Sailthru's HTTP API behind one lazily created singleton.
 * init() starts the SDK engine and sets up notification handling, keeping the SDK object in a
 * shared companion field. The instance methods call the SDK through that field, so those calls do
 * nothing while it is null. enableSailthru() saves the integration flags, and getInstance()
 * returns an object only after init() has succeeded and at least one flag is set. The HTTP methods
 * serialize a request with Gson, sign it with an MD5 hash, and send each value as a text/plain
 * part through RetrofitHelper.
 */
package co.belvirex.app.utils.sailthru

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.sailthru.CollectionViewUserData
import co.belvirex.app.models.sailthru.CollectionViewUserVars
import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.models.sailthru.SubscribeToBisSailthruRequest
import co.belvirex.app.models.sailthru.marketing.CreateUserRequest
import co.belvirex.app.models.sailthru.marketing.MarketingVars
import co.belvirex.app.models.sailthru.marketing.OptOutRequest
import co.belvirex.app.models.sailthru.marketing.OptOutStatus
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.modules.SailthruNotificationHandlerActivity
import co.belvirex.app.utils.apiservices.SailthruService
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.Md5Helper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.listeners.SailthruMobileHandler
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.sailthru.mobile.sdk.MessageStream
import com.sailthru.mobile.sdk.NotificationConfig
import com.sailthru.mobile.sdk.SailthruMobile
import com.sailthru.mobile.sdk.getMessages
import com.sailthru.mobile.sdk.model.Message
import com.sailthru.mobile.sdk.model.Purchase

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class Sailthru private constructor() {
    /**
     * Passes a push notification to Sailthru for processing.
     * Parameters:
     * remoteMessage: The RemoteMessage object of the push notification
     */
    fun handleNotification(remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) {
            return
        }
        sailthruMobile?.handleNotification(remoteMessage)
    }

    /**
     * Registers the push device token with Sailthru and remembers that it has been set.
     * Parameters:
     * token: The push device token
     */
    fun setDeviceToken(token: String?) {
        sailthruMobile?.setDeviceToken(token)
        // The stored flag is set even when sailthruMobile is null, because init() returned early
        // on an empty key.
        hasSetDeviceToken = true
    }

    /**
     * A null event name returns before reaching the SDK, while null custom attributes are passed
     * through as they are.
     */
    fun logEvent(value: String?, customAttributes: JSONObject?) {
        if (value == null) {
            return
        }
        sailthruMobile?.logEvent(value, customAttributes)
    }

    /**
     * handleSailthruLink()
     * Lets Sailthru handle a link click.
     *
     * Input type: uri: The Uri to be handled
     * Return value: The Uri returned by Sailthru, or null when Sailthru isn't started
     */
    fun handleSailthruLink(uri: Uri): Uri? {
        return sailthruMobile?.handleSailthruLink(uri, null)
    }

    /**
     * Reads messages from a new MessageStream and does not consult sailthruMobile.
     */
    suspend fun getMessages(): ArrayList<Message>? {
        val messageStream = MessageStream()
        return messageStream.getMessages()
    }

    /**
     * setUserEmail()
     * Params:
     * userEmail: User email address to track
     */
    fun setUserEmail(userEmail: String) {
        sailthruMobile?.setUserEmail(userEmail, SailthruMobileHandler())
    }

    fun logCollectionViewed(email: String, collectionTitle: String, collectionId: String) {
        // The JSON is built before the key check, so a blank API key only skips the network call.
        val userVarsJson = getCollectionViewUserVarsJson(email, collectionTitle, collectionId)

        val apiKey = buildConfigUtil.sailthruApiKey
        if (apiKey.isBlank()) return

        // A null signature means the secret key or API key is blank, and the request is then
        // dropped without any error.
        val signature = getHashedRequest(userVarsJson) ?: return

        val sailthruService =
            RetrofitHelper.createClient(IntegrationValues.SAILTHRU.url)
                .create(SailthruService::class.java)
        sailthruService.logCollectionViewed(
            getRequestBody(apiKey),
            getRequestBody(signature),
            getRequestBody("json"),
            getRequestBody(userVarsJson)
        ).runService()
    }

    /**
     * Creates the Sailthru user and subscribes them to lists. Which lists are used depends on the
     * marketing settings and on consent (see getCreateUserJson).
     */
    fun addUserToLists(email: String, firstName: String, lastName: String, consentedForMarketing: Boolean) {
        val userVarsJson = getCreateUserJson(email, firstName, lastName, consentedForMarketing)

        val apiKey = buildConfigUtil.sailthruApiKey
        if (apiKey.isBlank()) return

        val signature = getHashedRequest(userVarsJson) ?: return

        val sailthruService =
            RetrofitHelper.createClient(IntegrationValues.SAILTHRU.url)
                .create(SailthruService::class.java)
        sailthruService.createUser(
            getRequestBody(apiKey),
            getRequestBody(signature),
            getRequestBody("json"),
            getRequestBody(userVarsJson)
        ).runService()
    }

    /**
     * Builds the create-user payload. It holds the email, a map from each list name to 1, and vars
     * built from the email and names, with the other fields fixed.
     */
    private fun getCreateUserJson(email: String, firstName: String, lastName: String, consentedForMarketing: Boolean): String {
        val includeOptInLists: List<String>? = sailthruMarketingIntegration?.createAccountLists
        // Opt-in lists are added only when the user has consented to marketing. Otherwise only the
        // account-creation lists remain.
        val optInLists = if (consentedForMarketing) sailthruIntegration?.optInLists else null

        val allLists = includeOptInLists.orEmpty() + optInLists.orEmpty()

        // associateBy merges duplicate names into a single key. For example, createAccountLists
        // ["new"] with consented optInLists ["news","new"] gives {new=1, news=1}, while without
        // consent it gives {new=1}.
        val optInListsMap = allLists.associateBy({ it }, { 1 })

        val vars = MarketingVars(
            null,
            email,
            firstName,
            lastName,
            null,
            MarketingVars.Defaults.SOURCE,
            "account",
            false,
            false,
            false,
            false,
            false,
            ""
        )
        return Gson().toJson(CreateUserRequest(email, optInListsMap, vars))
    }

    /**
     * Sends an opt-out update to the marketing integration's URL, not the base Sailthru URL used
     * by the other signed calls.
     */
    fun updateSubscriptionStatus(
        country: String,
        email: String,
        firstName: String,
        lastName: String,
        locale: String,
        subscriptionStatus: String
    ) {
        val subscriptionJson =
            getSubscriptionMarketingEmailsJson(
                country,
                email,
                firstName,
                lastName,
                locale,
                subscriptionStatus
            )
        val apiKey = buildConfigUtil.sailthruApiKey
        if (apiKey.isBlank()) return

        val signature = getHashedRequest(subscriptionJson) ?: return

        val sailthruService =
            RetrofitHelper.createClient(IntegrationValues.SAILTHRU_MARKETING.url)
                .create(SailthruService::class.java)
        sailthruService.updateSubscriptionStatus(
            getRequestBody(apiKey),
            getRequestBody(signature),
            getRequestBody("json"),
            getRequestBody(subscriptionJson)
        )
            .runService(
                {
                    Result.success(it)
                },
                {
                    // The with block puts LogHelper in scope, so its TAG can be read for this
                    // Sailthru object. Failures are only logged at debug level and are not
                    // rethrown.
                    LogHelper.logDebug(with(LogHelper) { this@Sailthru.TAG }, "Email Marketing Error: " + it.message)
                }
            )
    }

    /**
     * This call has no MD5 signature and no form parts. It sends a single request object that
     * carries its own key, and it returns only when that key is empty.
     */
    fun subscribeToBIS(variantId: String, userEmail: String) {
        val apiKey = buildConfigUtil.sailthruSubscribeBisKey
        if (apiKey.isEmpty()) return

        val sailthruService =
            RetrofitHelper.createClient("https://sailthru-bis.example/")
                .create(
                    SailthruService::class.java
                )
        sailthruService.subscribeToBIS(
            SubscribeToBisSailthruRequest(
                apiKey,
                userEmail,
                true,
                "",
                variantId,
                "BIS_PDP_Android"
            )
        ).runService()
    }

    /**
     * Tracks abandoned carts
     * Params:
     * purchase: The [Purchase] object of the cart
     */
    fun logAbandonedCart(purchase: Purchase) {
        sailthruMobile?.logAbandonedCart(purchase, SailthruMobileHandler())
    }

    /**
     * Tracks completed purchases
     * Params:
     * purchase: The [Purchase] object with items purchased
     */
    fun logPurchase(purchase: Purchase) {
        sailthruMobile?.logPurchase(purchase, null)
    }

    /**
     * Wraps the collection title and id as user vars under the email, for the collection-viewed
     * call.
     */
    private fun getCollectionViewUserVarsJson(email: String, collectionTitle: String, collectionId: String): String {
        val userVars = CollectionViewUserVars(collectionTitle, collectionId)
        return Gson().toJson(CollectionViewUserData(email, userVars))
    }

    private fun getSubscriptionMarketingEmailsJson(
        country: String,
        email: String,
        firstName: String,
        lastName: String,
        locale: String,
        optOutStatus: String
    ): String {
        // The list map and the optoutEmail field both come from the same status string, so they
        // stay consistent.
        val optOutList = buildCheckoutList(optOutStatus)
        val marketingVars =
            MarketingVars(
                country,
                email,
                firstName,
                lastName,
                locale,
                "mobile_checkout"
            )

        val optOutRequest =
            OptOutRequest(
                id = email,
                lists = optOutList,
                optoutEmail = optOutStatus,
                vars = marketingVars
            )
        return Gson().toJson(optOutRequest)
    }

    /**
     * Maps each configured checkout list to 1 when the status equals OptOutStatus.NONE, and to 0
     * for any other status or null. For example, ["a","b"] with NONE gives {a=1,b=1}, any other
     * status gives {a=0,b=0}, and no marketing integration gives an empty map.
     */
    private fun buildCheckoutList(optOutStatus: String?): Map<String, Int> =
        checkoutLists?.map { it to if (optOutStatus == OptOutStatus.NONE.status) 1 else 0 }
            ?.toMap() ?: mapOf()

    private fun getHashedRequest(requestValue: String?): String? {
        val secretKey = buildConfigUtil.sailthruSecretKey
        if (secretKey.isBlank()) return null
        val apiKey = buildConfigUtil.sailthruApiKey
        if (apiKey.isBlank()) return null

        val json = "json"
        // The signature hashes secret key + API key + "json" + the payload, in that order. With
        // secret "s", key "k" and payload {"id":"a"}, the hashed string is s k json {"id":"a"}
        // joined with no separators. A null payload would be appended as the text "null".
        val preMD5Request = secretKey + apiKey + json + requestValue
        return Md5Helper.getMD5HashString(preMD5Request)
    }

    /**
     * Every form field, including the key, signature and format, is sent as a plain-text part.
     */
    private fun getRequestBody(value: String): RequestBody =
        RequestBody.create("text/plain".toMediaTypeOrNull(), value)

    companion object {
        private val buildConfigUtil = BuildConfigUtil()

        // This is shared by every instance method. It stays null until init() finds a non-empty
        // key.
        private var sailthruMobile: SailthruMobile? = null

        private var sailthruInstance: Sailthru? = null

        // These getters query IntegrationHelper again on each access, so they reflect the current
        // settings rather than a cached value.
        private val integration get() = IntegrationHelper.getIntegration(IntegrationValues.SAILTHRU)

        private val sailthruIntegration
            get() = IntegrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is SailthruIntegration && it.enabled } as? SailthruIntegration

        private val sailthruMarketingIntegration
            get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.SAILTHRU_MARKETING) as? SailthruIntegration

        val checkoutLists: List<String>? get() = sailthruMarketingIntegration?.checkoutLists

        // Held only in memory, so it resets with the process, unlike the enable flags stored in
        // preferences.
        private var hasInitializedSailthru = false

        // Backed by preferences, so the value survives restarts.
        private var hasSetDeviceToken: Boolean
            get() = PreferencesHelper.instance.hasSetSailthruDeviceToken
            set(value) {
                PreferencesHelper.instance.hasSetSailthruDeviceToken = value
            }

        val instance: Sailthru?
            @JvmName("instance") get() = getInstance()

        // Returns null until init() has run in this process and at least one of the saved Sailthru
        // flags is true. After that, every call returns the same lazily created object.
        fun getInstance(): Sailthru? {
            return if (validateSailthruInstance()) {
                if (sailthruInstance == null) {
                    sailthruInstance = Sailthru()
                }
                sailthruInstance
            } else null
        }

        // Either the product flag or the marketing flag is enough to allow an instance.
        private fun validateSailthruInstance(): Boolean =
            hasInitializedSailthru && (PreferencesHelper.instance.isSailthruEnabled
                    || PreferencesHelper.instance.isSailthruMarketingEnabled)

        /**
         * Starts the Sailthru SDK and sets up its notification config when a Sailthru key is
         * configured.
         */
        fun init() {
            val key = buildConfigUtil.sailthruKey
            // With no key the engine is never started, hasInitializedSailthru stays false, and
            // getInstance() keeps returning null.
            if (key.isEmpty()) return

            sailthruMobile = SailthruMobile()
            sailthruMobile?.startEngine(BelvirexBaseApplication.instance, key)

            val notificationConfig = NotificationConfig()
            // Request code 0 with FLAG_UPDATE_CURRENT reuses and refreshes one PendingIntent.
            // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
            notificationConfig.setDefaultContentIntent(
                Intent(
                    BelvirexBaseApplication.instance,
                    SailthruNotificationHandlerActivity::class.java
                ),
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            notificationConfig.setContentIntentBuilder(SailthruNotificationIntentBuilder)
            sailthruMobile?.setNotificationConfig(notificationConfig)

            // This is set only after the engine and notification config are in place, so
            // getInstance() never hands out an object before init() has finished.
            hasInitializedSailthru = true
        }

        /**
         * Stores whether the Sailthru product and marketing integrations are enabled.
         */
        fun enableSailthru() {
            PreferencesHelper.instance.isSailthruEnabled = integration?.enabled ?: false
            PreferencesHelper.instance.isSailthruMarketingEnabled = sailthruMarketingIntegration?.enabled ?: false
        }
    }
}
