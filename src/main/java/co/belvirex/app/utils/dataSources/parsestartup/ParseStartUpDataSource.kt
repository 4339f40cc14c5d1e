/*
 * Saves this device's Parse installation and then loads the app object. Both public calls move to
 * the IO dispatcher because the Parse calls block. saveInstallation sets appId and deviceId, adds
 * the push token only when it is not blank, applies the caller's extra fields, then saves.
 */
package co.belvirex.app.utils.dataSources.parsestartup

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.app.ParseApp
import com.parse.ParseInstallation
import com.parse.ParseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's object and this device's installation on the platform's Parse server. */
class ParseStartUpDataSource : ParseStartUpDataSourceInterface {

    /**
     * The installation is saved before the app is read, so a failing save throws and no app is
     * loaded. The app object is read by its id and mapped to App.
     */
    override suspend fun fetchApplication(appId: String, isPushEnabled: Boolean, pushToken: String, deviceId: String, integrationSupport: List<Map<String, String>>): App =
        withContext(Dispatchers.IO) {
            saveInstallation(appId, pushToken, deviceId) {
                put("pushEnabled", isPushEnabled)
                put("integrationSupport", integrationSupport)
            }
            ParseQuery.getQuery(ParseApp::class.java).get(appId).toApp()
        }

    /**
     * Updates only appId, deviceId and the token, with no extra fields.
     */
    override suspend fun uploadRegistrationToken(appId: String, token: String, deviceId: String) = withContext(Dispatchers.IO) {
        saveInstallation(appId, token, deviceId) {}
    }

    private fun saveInstallation(appId: String, pushToken: String, deviceId: String, extra: ParseInstallation.() -> Unit) {
        ParseInstallation.getCurrentInstallation().apply {
            put("appId", appId)
            put("deviceId", deviceId)
            // A blank token is never written over deviceToken.
            if (pushToken.isNotBlank()) put("deviceToken", pushToken)
            extra()
        }.save()
    }
}
