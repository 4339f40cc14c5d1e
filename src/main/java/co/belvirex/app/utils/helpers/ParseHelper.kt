package co.belvirex.app.utils.helpers

import com.parse.ParseCloud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Calls the platform's Parse cloud functions off the main thread. */
object ParseHelper {

    /** The result of the cloud function [name] called with [params], as the function returns it. */
    suspend fun <T> callFunctionInBackground(name: String, params: Map<String, Any?>): T = withContext(Dispatchers.IO) {
        ParseCloud.callFunction<T>(name, params)
    }
}
