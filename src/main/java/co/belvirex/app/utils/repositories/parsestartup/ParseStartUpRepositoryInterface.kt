/*
 * Sets up the Parse client with its application id, client key and server, fetches the app's
 * configuration along with the device's push details, and uploads push registration tokens.
 */
package co.belvirex.app.utils.repositories.parsestartup

import co.belvirex.commondomain.app.App

interface ParseStartUpRepositoryInterface {
    fun initializeParse(parseApplicationId: String, parseClientKey: String, parseServer: String)
    suspend fun fetchApplication(appId: String, isPushEnabled: Boolean, pushToken: String, deviceId: String, integrationSupport: List<Map<String, String>>): App
    suspend fun uploadRegistrationToken(appId: String, token: String, deviceId: String)
}
