/*
 * Declares the suspending call that links a possibly null user, app and device.
 */
package co.belvirex.app.account.utils.datasources

interface UserParseDataSourceInterface {

    suspend fun identifyUserToDevice(shopifyUserId: String?, appId: String?, deviceId: String?)
}
