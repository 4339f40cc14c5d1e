/*
 * Pulls the token and the user-facing error message out of a multipass response, using JSONPath
 * expressions from the injected integration's response mapping and falling back to fixed top-level
 * keys when the integration or its mapping entry is absent. Both methods turn the Gson object into
 * text, read it with JsonPath, and return null after logging when the read throws.
 */
package co.belvirex.app.account.utils.multipass.network

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import com.google.gson.JsonObject
import com.jayway.jsonpath.JsonPath
import javax.inject.Inject
import javax.inject.Named

class MultiPassResponseParser @Inject constructor(
    @Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val logHelper: LogHelperInterface
) {

    companion object {
        private const val DEFAULT_TOKEN_PATH = "token"
        private const val DEFAULT_USER_EXCEPTION_PATH = "userExceptionMessage"
    }

    fun token(response: JsonObject): String? {
        val tokenPath = multipassIntegration?.responseMapping?.get("token") ?: DEFAULT_TOKEN_PATH
        return try {
            // With the default path the expression is "$.token"; a path missing from the response
            // makes JsonPath throw, which is logged and gives null.
            JsonPath.read(response.toString(), "$.${tokenPath}")
        } catch (e: Exception) {
            logHelper.logError(
                with(LogHelper) { this@MultiPassResponseParser.TAG },
                "failed to parse token from multipass response",
                e
            )
            null
        }
    }

    fun userException(response: JsonObject): String? {
        val userExceptionPath = multipassIntegration?.responseMapping?.get("userException") ?: DEFAULT_USER_EXCEPTION_PATH
        return try {
            JsonPath.read(response.toString(), "$.${userExceptionPath}")
        } catch (e: Exception) {
            logHelper.logError(
                with(LogHelper) { this@MultiPassResponseParser.TAG },
                "failed to parse user exception from multipass response",
                e
            )
            null
        }
    }
}
