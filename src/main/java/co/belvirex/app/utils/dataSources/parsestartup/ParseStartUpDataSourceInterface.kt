/*
 * Contract for registering this device on the Parse server, fetching the app's object, and
 * uploading a new push token separately.
 */
package co.belvirex.app.utils.dataSources.parsestartup

import co.belvirex.commondomain.app.App

interface ParseStartUpDataSourceInterface {
    suspend fun fetchApplication(appId: String, isPushEnabled: Boolean, pushToken: String, deviceId: String, integrationSupport: List<Map<String, String>>): App
    suspend fun uploadRegistrationToken(appId: String, token: String, deviceId: String)
}
