/*
 * Registers a user against a device through a Parse cloud function and throws an identify-user
 * error when the reply lacks a true success flag.
 */
package co.belvirex.app.account.utils.datasources

import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.sealeds.exceptions.AuthenticationException

class UserParseDataSource : UserParseDataSourceInterface {

    override suspend fun identifyUserToDevice(
        shopifyUserId: String?,
        appId: String?,
        deviceId: String?
    ) {
        val values = mapOf(
            "shopifyUserId" to shopifyUserId,
            "appId" to appId,
            "deviceId" to deviceId
        )
        val status = ParseHelper.callFunctionInBackground<Map<String, Any?>>("mobile_identifyUserToDevice", values)
        // Only a Boolean true passes; a missing key or any other value throws.
        if (status["success"] != true) throw AuthenticationException.IdentifyUserException()
    }
}
