/*
 * Logging contract with debug, info, warning and error levels, each taking an explicit tag.
 */
package co.belvirex.utilities

interface LogHelperInterface {
    fun logDebug(tag: String, message: String)
    fun logError(tag: String, message: String?, throwable: Throwable? = null)
    /**
     * Uses the throwable's simple class name as the tag.
     */
    fun logError(throwable: Throwable) = logError(throwable.javaClass.simpleName, throwable.message, throwable)
    fun logWarning(tag: String, message: String)
    fun logInfo(tag: String, message: String)
}
