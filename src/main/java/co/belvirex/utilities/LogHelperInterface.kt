package co.belvirex.utilities

interface LogHelperInterface {
    fun logDebug(tag: String, message: String)
    fun logError(tag: String, message: String?, throwable: Throwable? = null)
    fun logWarning(tag: String, message: String)
    fun logInfo(tag: String, message: String)
}
