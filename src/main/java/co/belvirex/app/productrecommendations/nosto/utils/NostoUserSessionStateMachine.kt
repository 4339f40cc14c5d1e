/*
 * Keeps one session id per app id and user id in persisted string storage and hands it to callers.
 * withSession reuses the stored id when it is non-blank. Otherwise it asks newSession for one,
 * checks it and stores it before use. The action also gets a callback that replaces the stored id
 * and ignores blank values. A null result from the action, or any failure while creating a
 * session, surfaces as InvalidSessionException.
 */
package co.belvirex.app.productrecommendations.nosto.utils

import androidx.annotation.VisibleForTesting
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine.InvalidSessionException
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class NostoUserSessionStateMachine @Inject constructor(
        private val newSession: suspend () -> String,
        private val logger: LogHelperInterface,
        private val currentAppId: () -> String,
        private val currentUserId: suspend () -> String,
        private val getPersistedString: suspend (String) -> String?,
        private val storePersistedString: suspend (String, String) -> Unit) : SessionStateMachine {

    /**
     * Recomputed on each call, so a different user id reads and writes a different key: app "a"
     * and user "u" give "a.u.nostoSession".
     */
    private suspend fun prefix() = "${currentAppId()}.${currentUserId()}"

    private suspend fun sessionKey() = "${prefix()}.nostoSession"

    @Throws(InvalidSessionException::class)
    override suspend fun <T> withSession(action: suspend (String, suspend (String) -> Unit) -> T?): T? {
        return (getPersistedString(sessionKey())?.takeIf { isSessionValid(it) }
                ?: createAndPersistNewSession())?.let {
            action(it) {
                if (isSessionValid(it)) {
                    storeSession(it)
                }
            }
        } ?: throw InvalidSessionException()
    }

    /**
     * Can throw [InvalidSessionException]
     */
    @Throws(InvalidSessionException::class)
    private suspend fun createAndPersistNewSession(): String {
        try {
            return newSession().takeIf { isSessionValid(it) }?.apply { storeSession(this) }
                    ?: throw InvalidSessionException()
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), "error creating session", e)
            throw InvalidSessionException()
        }
    }

    @VisibleForTesting
    internal suspend fun storeSession(sessionId: String) {
        storePersistedString(sessionKey(), sessionId)
    }

    @VisibleForTesting
    internal fun isSessionValid(session: String?): Boolean {
        return session != null && session.isNotBlank()
    }
}
