/*
 * Contract for running an action with a session id and a callback that replaces it.
 */
package co.belvirex.app.productrecommendations.nosto.utils

interface SessionStateMachine {

    class InvalidSessionException: Exception()

    suspend fun <T> withSession(action: suspend (String, updateSessionAction: suspend (String) -> Unit) -> T?): T?
}
