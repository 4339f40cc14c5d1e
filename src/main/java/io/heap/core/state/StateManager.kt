/*
 * Holds the live tracking state (environment, last pageview, unattributed pageview and options)
 * and changes it through mutators that report what happened in an Outcomes object. Every public
 * operation except currentState hands a mutator to updateState. updateState runs the mutator on
 * the live state, takes a snapshot copy and saves the environment only when it has an envId and
 * differs from the cached copy. Companion helpers rebuild the protobuf messages through
 * performStateUpdate to create users, sessions and pageviews, and set the matching Outcomes flags.
 * Creating or extending a session sets its expiration to the given timestamp plus five minutes.
 */
package io.heap.core.state

import com.google.protobuf.Timestamp
import io.heap.core.Options
import io.heap.core.common.contract.InfoBuilder
import io.heap.core.common.contract.StateStoreService
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo
import io.heap.core.common.proto.TrackProtos.SessionInfo
import io.heap.core.common.util.IdGenerator
import io.heap.core.common.util.buildTimeFromDate
import io.heap.core.logs.HeapLogger
import io.heap.core.state.model.Outcomes
import io.heap.core.state.model.State
import io.heap.core.state.model.UpdateResults
import java.util.Date

/**
 * Uses the StateStoreService to persist environments, and the InfoBuilder to supply the
 * application version stamped on each new session.
 */
class StateManager(
    private val stateStoreService: StateStoreService,
    private val infoBuilder: InfoBuilder
) {
    companion object {
        private const val HEAPJS_SESSION_TIMEOUT = 30 * 60 * 1000L // 30 minutes
        /**
         * Added to the session timestamp in extendSession; a timestamp of 1,000,000 ms gives an
         * expiration of 1,300,000 ms.
         */
        private const val DEFAULT_SESSION_TIMEOUT = 5 * 60 * 1000L // 5 minutes

        /**
         * Replaces the user ID with a random one and drops identity and properties. When
         * existingIdentity is given, it is re-applied through setIdentity, whose user-ID check now
         * passes.
         */
        internal fun createNewUser(
            state: State,
            outcomes: Outcomes,
            existingIdentity: String? = null
        ) {
            performStateUpdate(state) { env, _, _ ->
                env.userId = IdGenerator.randomID()
                env.clearIdentity()
                env.clearProperties()
            }

            outcomes.userCreated = true

            existingIdentity?.let {
                setIdentity(state, outcomes, existingIdentity)
            }
        }

        /**
         * Uses epoch time and an expiration of 0, so createNewSessionOrExtendExisting treats this
         * session as expired for any positive timestamp and replaces it.
         */
        internal fun createDummySession(state: State) {
            performStateUpdate(state) { env, _, _ ->
                env.activeSession = SessionInfo.newBuilder().run {
                    id = "Not a real session"
                    time = Timestamp.newBuilder().buildTimeFromDate(Date(0))
                    build()
                }

                env.sessionExpirationDate = 0
            }
        }

        internal fun createNewSession(
            state: State,
            outcomes: Outcomes,
            timestamp: Date,
            infoBuilder: InfoBuilder
        ) {
            // Read before the update so it can be compared with the newly stored version below; it
            // is null when no version has been stored yet.
            @Suppress("OptionalWhenBraces")
            val previousVersion = when {
                state.environment.hasLastObservedVersion() -> state.environment.lastObservedVersion
                else -> null
            }

            performStateUpdate(state) { env, lastPageview, unattributedPageview ->
                env.activeSession = SessionInfo.newBuilder().run {
                    id = IdGenerator.randomID()
                    time = Timestamp.newBuilder().buildTimeFromDate(timestamp)
                    build()
                }

                env.lastObservedVersion = infoBuilder.getApplicationInfo()

                // Gives the session a fresh pageview ID and time on the same builder that
                // performStateUpdate writes back.
                lastPageview.run {
                    id = IdGenerator.randomID()
                    time = Timestamp.newBuilder().buildTimeFromDate(timestamp)
                }

                // Merges the fields just set into the unattributed pageview, so both pageviews
                // start the session with the same ID and time.
                unattributedPageview.mergeFrom(lastPageview.build())
            }

            // A protobuf getter never returns null, so a first session with no stored version
            // always counts as a version change.
            if (state.environment.lastObservedVersion != previousVersion) {
                outcomes.versionChanged = true
                outcomes.lastObservedVersion = previousVersion
                HeapLogger.debug(
                    "Version change detected from $previousVersion to ${
                        state.environment.lastObservedVersion
                    }."
                )
            }

            HeapLogger.debug(
                "Started new session with ID: " + state.environment.activeSession.id + "."
            )

            outcomes.sessionCreated = true

            // The active session was set just above, so the check in extendSession passes and the
            // expiration becomes timestamp plus five minutes.
            extendSession(state, timestamp)
        }

        private fun extendSession(state: State, timestamp: Date) {
            // Without a session, no expiration is written and an existing expiration value is left
            // unchanged.
            if (!state.environment.hasActiveSession()) {
                HeapLogger.trace("No active session found in environment. Session will not be extended.")
                return
            }

            HeapLogger.debug("Extended session with ID: " + state.environment.activeSession.id + ".")

            performStateUpdate(state) { env, _, _ ->
                env.sessionExpirationDate = timestamp.time + DEFAULT_SESSION_TIMEOUT
            }
        }

        internal fun updateLastPageview(
            state: State,
            outcomes: Outcomes,
            pageviewProperties: Map<String, String>,
            componentOrClassName: String?,
            title: String?,
            timestamp: Date
        ) {
            val updater = LastPageviewUpdater(
                timestamp,
                componentOrClassName,
                title,
                pageviewProperties
            )

            // The updater is passed in place of a lambda and receives the same three builders.
            performStateUpdate(state, updater)

            // Set whenever the update ran, whether or not the pageview content changed.
            outcomes.sourcePageviewTracked = true
        }

        internal fun setIdentity(state: State, outcomes: Outcomes, identity: String) {
            // Identity belongs to a user, so it is skipped and identitySet stays false until a
            // user ID exists.
            if (!state.environment.hasUserId()) {
                HeapLogger.trace("No active user ID found. Identity will not be set.")
                return
            }

            performStateUpdate(state) { env, _, _ ->
                env.identity = identity
            }

            outcomes.identitySet = true
        }

        /**
         * Turns the environment and both pageviews into builders, lets the mutator edit them, then
         * writes back all three rebuilt messages. If the mutator throws, none of the state fields
         * are replaced.
         */
        internal fun performStateUpdate(
            state: State,
            mutator: (
                env: EnvironmentState.Builder,
                lastPageviewInfo: PageviewInfo.Builder,
                unattributedPageviewInfo: PageviewInfo.Builder
            ) -> Unit
        ) {
            val env = state.environment.toBuilder()
            val lastPageviewInfo = state.lastPageviewInfo.toBuilder()
            val unattributedPageviewInfo = state.unattributedPageviewInfo.toBuilder()

            mutator(env, lastPageviewInfo, unattributedPageviewInfo)

            state.environment = env.build()
            state.lastPageviewInfo = lastPageviewInfo.build()
            state.unattributedPageviewInfo = unattributedPageviewInfo.build()
        }
    }

    /**
     * The live state, changed in place by every mutator; it starts as a copy of State.EMPTY.
     */
    private val _current: State = State.EMPTY.copy()

    /**
     * The last environment saved or seen per envId. It lets updateState skip saves that change
     * nothing and lets loadEnvironmentState answer without storage.
     */
    private val loadedEnvironments = mutableMapOf<String, EnvironmentState>()

    fun currentState(): State {
        // Callers get a snapshot, so reassigning _current's fields later does not change what they
        // hold.
        return _current.copy()
    }

    internal fun updateState(stateMutator: (State) -> Outcomes): UpdateResults {
        // The mutator works on _current itself, not on a copy.
        val outcomes = stateMutator(_current)

        val current = _current.copy()

        val envId = current.environment.envId
        // Protobuf equality compares values, so identifying twice with the same identity saves
        // only the first time. With an empty envId nothing is saved.
        if (envId.isNotEmpty() && loadedEnvironments[envId] != current.environment) {
            loadedEnvironments[envId] = current.environment
            stateStoreService.saveEnvironmentState(current.environment)
        }

        return UpdateResults(current, outcomes)
    }

    /**
     * Returns null when neither the cache nor storage has the environment.
     */
    internal fun loadEnvironmentState(environmentId: String): EnvironmentState? {
        // Attempt to load from the in-memory cache. If not found, attempt to load from persistent
        // storage.
        return loadedEnvironments[environmentId] ?: stateStoreService.loadEnvironmentState(
            environmentId
        )
    }

    fun start(
        environmentId: String,
        sanitizedOptions: Options,
        timestamp: Date
    ): UpdateResults {
        return updateState(StartStateMutator(environmentId, sanitizedOptions, this, timestamp))
    }

    fun stop(): UpdateResults {
        return updateState(StopStateMutator)
    }

    fun trackSourcePageview(
        pageviewProperties: Map<String, String>,
        componentOrClassName: String?,
        title: String?,
        sourceLibraryName: String,
        timestamp: Date
    ): UpdateResults {
        return updateState(
            TrackSourcePageviewStateMutator(
                sourceLibraryName,
                this,
                timestamp,
                pageviewProperties,
                componentOrClassName,
                title
            )
        )
    }

    fun renewExpiredSession(extendIfNotExpired: Boolean, timestamp: Date): UpdateResults {
        return updateState { state ->
            Outcomes().also { outcomes ->
                if (state == State.EMPTY) {
                    HeapLogger.trace("No current environment loaded. New session will not be created.")
                    return@also
                }

                createNewSessionOrExtendExisting(state, outcomes, timestamp, extendIfNotExpired)
            }
        }
    }

    fun extendSpecificSession(
        sessionId: String,
        preferredExpirationDate: Date,
        timestamp: Date
    ): UpdateResults {
        return updateState(
            ExtendSpecificSessionStateMutator(sessionId, timestamp, preferredExpirationDate)
        )
    }

    fun resetIdentity(timestamp: Date): UpdateResults {
        return updateState(ResetIdentityStateMutator(timestamp, this))
    }

    fun identify(identity: String, timestamp: Date): UpdateResults {
        return updateState(IdentifyStateMutator(identity, timestamp, this))
    }

    fun addEventProperties(sanitizedProperties: Map<String, String>): UpdateResults {
        return updateState(AddEventPropertiesStateMutator(sanitizedProperties))
    }

    fun removeEventProperty(name: String): UpdateResults {
        return updateState(RemoveEventPropertyStateMutator(name))
    }

    fun clearEventProperties(): UpdateResults {
        return updateState(ClearEventPropertiesStateMutator)
    }

    private fun createNewSessionOrExtendExisting(
        state: State,
        outcomes: Outcomes,
        timestamp: Date,
        extendIfNotExpired: Boolean = true
    ) {
        // Uses strict less-than, so an expiration equal to the timestamp still counts as live.
        // With an expiration of 1,300,000, a timestamp of 1,300,001 starts a new session, while
        // 1,300,000 only extends the session when extendIfNotExpired is true.
        if (state.environment.sessionExpirationDate < timestamp.time) {
            createNewSession(state, outcomes, timestamp, infoBuilder)
        } else if (extendIfNotExpired) {
            extendSession(state, timestamp)
        }
    }

    /**
     * Overwrites the live fields directly, without touching loadedEnvironments or calling the
     * store.
     */
    internal fun overrideStateTestingOnly(state: State) {
        _current.environment = state.environment
        _current.options = state.options
        _current.unattributedPageviewInfo = state.unattributedPageviewInfo
        _current.lastPageviewInfo = state.lastPageviewInfo
    }
}
