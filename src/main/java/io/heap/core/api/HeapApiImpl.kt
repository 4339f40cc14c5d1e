/*
 * Implements the SDK's public API on top of a StateManager that holds the recording state, with
 * every state change made under one fair, reentrant lock. Most public calls work in three steps:
 * under the lock they change the state, copy the current sources and runtime bridges, and queue a
 * job on dataStoreExecutor. That job, often handleChanges, turns the UpdateResults outcomes into
 * data store writes, source and bridge callbacks and web view cookie updates. Services are built
 * lazily from the injected providers on first use. startRecording registers app visibility and
 * activity listeners, which forward events to every current source and bridge, and stopRecording
 * removes them.
 */
package io.heap.core.api

import com.google.protobuf.Empty
import com.google.protobuf.Timestamp
import io.heap.core.HeapJsSettings
import io.heap.core.Options
import io.heap.core.api.contract.ActivityInfo
import io.heap.core.api.contract.AppVisibilityStateChangeListener
import io.heap.core.api.contract.HeapApi
import io.heap.core.api.model.InteractionEvent
import io.heap.core.api.model.InteractionType
import io.heap.core.api.model.NodeInfo
import io.heap.core.api.plugin.SourceManager
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import io.heap.core.api.plugin.model.Pageview
import io.heap.core.api.plugin.model.PageviewProperties
import io.heap.core.api.plugin.model.SourceInfo
import io.heap.core.api.visibility.AppVisibilityManager
import io.heap.core.api.visibility.CurrentActivityTracker
import io.heap.core.common.contract.DataStorePruneService
import io.heap.core.common.contract.DataStoreSdkOperations
import io.heap.core.common.contract.DataStoreUploaderOperations
import io.heap.core.common.contract.DataUploaderService
import io.heap.core.common.contract.InfoBuilder
import io.heap.core.common.contract.StateStoreService
import io.heap.core.common.contract.UploadCoordinatorService
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.TrackProtos
import io.heap.core.common.util.IdGenerator
import io.heap.core.common.util.JobRunnerService
import io.heap.core.common.util.addMillisTo
import io.heap.core.common.util.buildTimeFromDate
import io.heap.core.common.util.sanitizeProperties
import io.heap.core.common.util.toValueMap
import io.heap.core.logs.HeapLogger
import io.heap.core.state.StateManager
import io.heap.core.state.model.State
import io.heap.core.state.model.UpdateResults
import io.heap.core.support.HeapJsCookieManager
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking

/**
 * Core SDK implementation: state changes run under a fair lock, while persistence work is
 * handed to the data store executor.
 */
internal class HeapApiImpl(
    stateStoreServiceProvider: StateStoreService.Provider,
    dataStorePruneServiceProvider: DataStorePruneService.Provider,
    dataStoreSdkOperationsProvider: DataStoreSdkOperations.Provider,
    dataStoreUploaderOperationsProvider: DataStoreUploaderOperations.Provider,
    infoBuilderProvider: InfoBuilder.Provider,
    private val dataUploaderServiceProvider: DataUploaderService.Provider,
    uploadCoordinatorServiceProvider: UploadCoordinatorService.Provider,
    internal val dataStoreExecutor: JobRunnerService = JobRunnerService()
) : HeapApi {

    /**
     * Each service is built by its provider only on first access, through Kotlin's default
     * synchronized lazy, so building this object creates no service.
     */
    private val stateStoreService by lazy(HeapApiImplStateStoreServiceClosure2(stateStoreServiceProvider))

    private val dataStorePruneService by lazy(HeapApiImplDataStorePruneServiceClosure2(dataStorePruneServiceProvider))

    internal val dataStoreSdkOperations by lazy(HeapApiImplDataStoreSdkOperationsClosure2(dataStoreSdkOperationsProvider))

    private val dataStoreUploaderOperations by lazy(HeapApiImplDataStoreUploaderOperationsClosure2(dataStoreUploaderOperationsProvider))

    internal val infoBuilder by lazy(HeapApiImplInfoBuilderClosure2(infoBuilderProvider))

    /**
     * The StateManager holds the recording state. It is built on first use from the lazily created
     * state store and info builder, so its first access also creates those two.
     */
    internal val stateManager by lazy {
        StateManager(stateStoreService, infoBuilder)
    }

    private val uploadCoordinatorService by lazy(HeapApiImplUploadCoordinatorServiceClosure2(uploadCoordinatorServiceProvider))

    /**
     * Every listener and update path reads the registered sources and runtime bridges from this
     * one shared instance.
     */
    internal val sourceManager: SourceManager by lazy(HeapApiImplSourceManagerClosure2)

    private val heapJsCookieManager: HeapJsCookieManager by lazy(HeapApiImplHeapJsCookieManagerClosure2)

    /**
     * The listener runs on whatever thread AppVisibilityManager calls it on, outside fairLock, and
     * reads the live source and bridge collections at the time of the change.
     */
    private val appVisibilityStateChangeListener = object : AppVisibilityStateChangeListener {
        override fun onAppVisibilityStateChange(state: AppVisibilityManager.AppVisibilityState) {
            // A single Date is taken for the whole change, so every source and bridge gets the
            // same timestamp for the same foreground or background transition.
            val date = Date()
            val currentSources = sourceManager.currentSources.map { it.value }
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges

            // Each source and bridge is handled in turn with runBlocking, so the notifying thread
            // waits for each callback to finish before it starts the next one. A slow source
            // delays all later ones.
            when (state) {
                AppVisibilityManager.AppVisibilityState.VISIBILITY_STATE_APP_FOREGROUND -> {
                    currentSources.forEach { source ->
                        runBlocking(
                            block = HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x1x1(
                                source,
                                date
                            )
                        )
                    }
                    currentRuntimeBridges.forEach {
                        runBlocking(
                            block = HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x2x1(
                                it,
                                date
                            )
                        )
                    }
                }
                // Handles the background transition the same way as the foreground one: sources
                // first, then bridges, all with the same date.
                AppVisibilityManager.AppVisibilityState.VISIBILITY_STATE_APP_BACKGROUND -> {
                    currentSources.forEach { source ->
                        runBlocking(
                            block = HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x3x1(
                                source,
                                date
                            )
                        )
                    }
                    currentRuntimeBridges.forEach {
                        runBlocking(
                            block = HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x4x1(
                                it,
                                date
                            )
                        )
                    }
                }
                else -> HeapLogger.trace("SDK encountered an unknown app state.")
            }
        }
    }

    /**
     * Forwards each activity update to every current source and then to every bridge. Like the
     * visibility listener, it blocks the caller with runBlocking for each one and does not take
     * fairLock.
     */
    private val currentActivityTrackerListener = object : CurrentActivityTracker.Listener {
        override fun onActivityUpdated(activity: ActivityInfo) {
            val currentSources = sourceManager.currentSources.map { it.value }
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges
            val date = Date()

            currentSources.forEach { source ->
                runBlocking(block = HeapApiImplCurrentActivityTrackerListenerOnActivityUpdatedClosure1x1x1(source, activity, date))
            }
            currentRuntimeBridges.forEach {
                runBlocking(block = HeapApiImplCurrentActivityTrackerListenerOnActivityUpdatedClosure1x2x1(it, activity, date))
            }
        }
    }

    /**
     * Reentrant because some calls nest (trackInteraction calls uncommittedInteractionEvent),
     * and fair so the lock is handed out in order across calling threads.
     */
    private val fairLock = ReentrantLock(true)

    /**
     * Shorthand that runs a Unit block under fairLock. Methods that must return a value call
     * fairLock.withLock directly.
     */
    private fun fairLock(block: () -> Unit) {
        fairLock.withLock {
            block()
        }
    }

    /**
     * Starts recording for envId. The state change runs under the lock, while the uploader start
     * and the listener registration happen after the lock is released.
     */
    override fun startRecording(
        envId: String,
        options: Options,
        timestamp: Date
    ) {
        // The locked block stores its UpdateResults here so the result can be read once the lock
        // is released. If the block leaves it null, no uploading is started.
        val updateResults = AtomicReference<UpdateResults?>()
        fairLock(HeapApiImplStartRecordingClosure(updateResults, this, envId, options, timestamp))
        // Uploading starts only when this call's outcomes report recordingStarted. The uploader
        // service is built for options.baseUri on each such start.
        updateResults.get()?.let {
            if (it.outcomes.recordingStarted) {
                uploadCoordinatorService.startUploading(
                    envId,
                    dataUploaderServiceProvider.getDataUploaderService(infoBuilder, options.baseUri),
                    dataStoreUploaderOperations,
                    stateManager
                )
            }
        }
        // The listeners are added on every call, whether or not recording started. stopRecording
        // removes them again.
        AppVisibilityManager.addAppVisibilityStateChangeListener(appVisibilityStateChangeListener)
        CurrentActivityTracker.addListener(currentActivityTrackerListener)
    }

    /**
     * Stops recording. The state changes at once under the lock, and the source and bridge stop
     * work and the data store work are queued.
     */
    override fun stopRecording() {
        fairLock {
            // The state is stopped right away; the resulting data store work runs on the background executor.
            val updateResults = stateManager.stop()
            // The sources and bridges are copied under the lock, so the queued job works on the
            // set present at stop time, even if one is added or removed before the job runs.
            val currentSources = sourceManager.currentSources.toMap()
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges.toList()

            dataStoreExecutor.execute(
                HeapApiImplStopRecordingClosure1x1(
                    this,
                    updateResults,
                    currentSources,
                    currentRuntimeBridges
                )
            )
        }
        // The listeners are removed after the lock is released, so no further visibility or
        // activity events reach sources from this instance.
        AppVisibilityManager.removeAppVisibilityStateChangeListener(appVisibilityStateChangeListener)
        CurrentActivityTracker.removeListener(currentActivityTrackerListener)
    }

    override fun track(
        event: String,
        properties: Map<String, Any>,
        timestamp: Date,
        sourceInfo: SourceInfo?,
        pageview: Pageview?
    ) {
        // All of the track work, including the property, pageview and source arguments, is handed
        // to one closure that runs under fairLock. The caller blocks until that closure finishes.
        fairLock(HeapApiImplTrackClosure(properties, event, this, timestamp, sourceInfo, pageview))
    }

    /**
     * Applies the identity to the state under the lock. The resulting outcomes, such as a new user
     * or identitySet, are handled later on the data store executor with the same timestamp.
     */
    override fun identify(identity: String, timestamp: Date) {
        fairLock {
            val updateResults = stateManager.identify(identity, timestamp)
            val currentSources = sourceManager.currentSources.toMap()
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges.toList()

            dataStoreExecutor.execute(
                HeapApiImplIdentifyClosure1x1(
                    this,
                    updateResults,
                    timestamp,
                    currentSources,
                    currentRuntimeBridges
                )
            )
        }
    }

    /**
     * Resets the identity under the lock and queues the follow-up work with snapshots of the
     * sources and bridges, in the same way as identify.
     */
    override fun resetIdentity(timestamp: Date) {
        fairLock {
            val updateResults = stateManager.resetIdentity(timestamp)
            val currentSources = sourceManager.currentSources.toMap()
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges.toList()

            dataStoreExecutor.execute(
                HeapApiImplResetIdentityClosure1x1(
                    this,
                    updateResults,
                    timestamp,
                    currentSources,
                    currentRuntimeBridges
                )
            )
        }
    }

    /**
     * User properties need a loaded environment. While the state is State.EMPTY, the call is only
     * logged and the properties are dropped.
     */
    override fun addUserProperties(properties: Map<String, Any>) {
        fairLock {
            if (stateManager.currentState() == State.EMPTY) {
                HeapLogger.debug("No current environment loaded. User properties will not be added.")
            } else {
                // Properties are sanitized on the calling thread, and the state is read under the
                // lock. The queued write therefore uses the environment that was current when the
                // call was made, not when the job runs.
                val sanitizedProperties = sanitizeProperties(properties)
                val state = stateManager.currentState()

                dataStoreExecutor.execute(HeapApiImplAddUserPropertiesClosure1x1(sanitizedProperties, this, state))
            }
        }
    }

    /**
     * Event properties are kept in the state rather than written to the data store, so no executor
     * job is queued. They are sanitized before they are stored.
     */
    override fun addEventProperties(properties: Map<String, Any>) {
        fairLock {
            stateManager.addEventProperties(sanitizeProperties(properties))
        }
    }

    override fun removeEventProperty(name: String) {
        fairLock {
            stateManager.removeEventProperty(name)
        }
    }

    override fun clearEventProperties() {
        fairLock {
            stateManager.clearEventProperties()
        }
    }

    /**
     * An empty userId, as in a state where no environment is loaded, is reported as null.
     */
    override fun getUserId(): String? {
        return fairLock.withLock {
            val environment = stateManager.currentState().environment
            if (environment.userId.isNotEmpty()) {
                environment.userId
            } else {
                null
            }
        }
    }

    /**
     * Returns the identity under the lock, or null when the stored identity is an empty string.
     */
    override fun getIdentity(): String? {
        return fairLock.withLock {
            val environment = stateManager.currentState().environment
            if (environment.identity.isNotEmpty()) {
                environment.identity
            } else {
                null
            }
        }
    }

    /**
     * Reads the session without renewing it, so it never creates a session or queues work.
     */
    override fun getSessionId(timestamp: Date): String? {
        return fairLock.withLock {
            val environment = stateManager.currentState().environment
            // An expiry equal to the timestamp still counts as valid. For example, with an
            // expiration of 1000 ms, a timestamp of 1000 returns the id and a timestamp of 1001
            // returns null.
            if (environment.sessionExpirationDate < timestamp.time) {
                HeapLogger.debug(
                    "Heap.getSessionId was called after the session expired and will return null. " +
                        "To get a valid session in this scenario, use fetchSessionId instead."
                )
                // This non-local return leaves the inline withLock block, and withLock's finally
                // still releases the lock.
                return null
            }

            // The state is read again here, and an empty session id, meaning no active session,
            // becomes null.
            stateManager.currentState().environment.activeSession.id.ifEmpty {
                null
            }
        }
    }

    /**
     * Unlike getSessionId, this may renew an expired session through fetchSession before it
     * returns the id. An empty id still maps to null.
     */
    override fun fetchSessionId(timestamp: Date): String? {
        return fetchSession(timestamp).environment.activeSession.id.ifEmpty {
            null
        }
    }

    /**
     * Renews the session if it has expired, queues handleChanges for any resulting outcomes, and
     * returns the state as it was just after the renewal. fetchSessionId and addHeapJsSettings use
     * it.
     */
    private fun fetchSession(timestamp: Date): State {
        return fairLock.withLock {
            val updateResults =
                stateManager.renewExpiredSession(false, timestamp)
            val currentSources = sourceManager.currentSources.toMap()
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges.toList()

            // handleChanges runs later on the executor, so the caller gets the renewed state
            // before the session rows, the pending pageview message or the cookie updates are
            // written.
            dataStoreExecutor.execute { handleChanges(updateResults, timestamp, currentSources, currentRuntimeBridges) }

            updateResults.current
        }
    }

    /**
     * Asks the state manager to extend sessionId. The follow-up work is queued before any of the
     * checks below, so it runs even when the extension is rejected.
     */
    override fun extendSpecificSession(
        sessionId: String,
        preferredExpirationDate: Date,
        timestamp: Date
    ) {
        fairLock.withLock {
            val updateResults = stateManager.extendSpecificSession(sessionId, preferredExpirationDate, timestamp)
            val currentSources = sourceManager.currentSources.toMap()
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges.toList()

            dataStoreExecutor.execute { handleChanges(updateResults, timestamp, currentSources, currentRuntimeBridges) }

            // With no environment loaded, there is nothing to log, so the method returns.
            if (updateResults.current == State.EMPTY) {
                return
            }

            val environment = updateResults.current.environment
            val activeSessionId = environment.activeSession.id
            // When another session is now active, the extension did not apply to sessionId. This
            // case is only traced.
            if (activeSessionId != sessionId) {
                HeapLogger.trace(
                    "extendSession: Session $sessionId was not extended" +
                        " because the id did not match current session $activeSessionId."
                )
                return
            }

            val expirationDate = Date(environment.sessionExpirationDate)
            // The remaining time is given in fractional minutes. For example, an expiration 150000
            // ms after the timestamp gives 2.5.
            val minutesFromNow = (environment.sessionExpirationDate - timestamp.time) / 60000.0
            HeapLogger.trace("extendSession: Session $sessionId extended to $expirationDate, $minutesFromNow minutes from now.")
        }
    }

    /**
     * Source and bridge registration does not take fairLock. The state is read once at call time
     * and passed to the source manager.
     */
    override fun addSource(source: Source, isDefault: Boolean, timestamp: Date) {
        sourceManager.addSource(source, isDefault, timestamp, stateManager.currentState())
    }

    override fun removeSource(name: String) {
        sourceManager.removeSource(name, stateManager.currentState())
    }

    override fun addRuntimeBridge(bridge: RuntimeBridge, timestamp: Date) {
        sourceManager.addRuntimeBridge(bridge, timestamp, stateManager.currentState())
    }

    override fun removeRuntimeBridge(bridge: RuntimeBridge) {
        sourceManager.removeRuntimeBridge(bridge, stateManager.currentState())
    }

    /**
     * Records a pageview under the lock. A Pageview object is returned only when the outcomes
     * report sourcePageviewTracked; otherwise the result is null.
     */
    override fun trackPageview(
        properties: PageviewProperties,
        timestamp: Date,
        sourceLibrary: SourceInfo?,
        bridge: RuntimeBridge?,
        userInfo: Any?
    ): Pageview? {
        // The reference starts as UpdateResults.EMPTY rather than null, so the !! below fails only
        // if the locked block stores null in it.
        val updateResults = AtomicReference<UpdateResults?>(UpdateResults.EMPTY)
        fairLock(HeapApiImplTrackPageviewClosure(updateResults, this, properties, sourceLibrary, timestamp))
        val results = updateResults.get()!!
        // The Pageview is built from the resulting state's active session and its last pageview
        // info, together with the caller's bridge, properties and userInfo.
        return if (results.outcomes.sourcePageviewTracked) {
            val pageview = Pageview(
                results.current.environment.activeSession,
                results.current.lastPageviewInfo,
                sourceLibrary?.toLibraryInfo(),
                bridge,
                properties,
                userInfo
            )
            HeapLogger.debug("Tracked pageview from ${sourceLibrary?.name ?: "source"}.")
            HeapLogger.trace("Pageview = $pageview")
            pageview
        } else {
            null
        }
    }

    /**
     * Builds an interaction event that is not yet stored and returns it to the caller.
     * trackInteraction then fills in its fields and commits it. It returns null when no
     * environment is loaded after the locked step.
     */
    override fun uncommittedInteractionEvent(
        timestamp: Date,
        sourceInfo: SourceInfo?,
        pageview: Pageview?
    ): InteractionEvent? {
        // The locked closure writes its UpdateResults here. The EMPTY default means that reading
        // .current below is always non-null.
        val updateResults = AtomicReference<UpdateResults?>(UpdateResults.EMPTY)

        // This holder is shared with the closures: it is set to the resulting state before the
        // last runBlocking step, which receives it.
        val state = AtomicReference<State?>()
        fairLock(HeapApiImplUncommittedInteractionEventClosure(state, this, sourceInfo, updateResults, timestamp))

        // A State.EMPTY result means there is no environment to build the event from, so no event
        // is created.
        val current = updateResults.get()!!.current
        if (current == State.EMPTY) {
            return null
        }

        state.set(current)
        val environment = current.environment
        val activeSession = environment.activeSession

        val sourceLibrary = sourceInfo?.toLibraryInfo()
        // The message starts with a fresh random id and the environment, user, time, library,
        // application, device and session data, plus the current event properties. The source
        // library is set only when sourceInfo is given.
        val eventBuilder = TrackProtos.Message.newBuilder()
        eventBuilder.id = IdGenerator.randomID()
        eventBuilder.envId = environment.envId
        eventBuilder.userId = environment.userId
        eventBuilder.time = buildTimeFromDate(Timestamp.newBuilder(), timestamp)
        eventBuilder.baseLibrary = infoBuilder.baseLibraryInfo
        eventBuilder.application = infoBuilder.applicationInfo
        eventBuilder.device = infoBuilder.deviceInfo
        if (sourceLibrary != null) {
            eventBuilder.sourceLibrary = sourceLibrary
        }
        eventBuilder.sessionInfo = activeSession
        eventBuilder.putAllProperties(environment.propertiesMap.toValueMap())
        // The Event is built with buildPartial, so it is not checked for required fields at this
        // point. The InteractionEvent receives the builder, not a finished message.
        eventBuilder.event = TrackProtos.Event.newBuilder().buildPartial()

        // The event holds the data store operations and the executor, so it can write itself later
        // without going back through this class.
        val interactionEvent = InteractionEvent(eventBuilder, dataStoreSdkOperations, dataStoreExecutor)

        // The visibility state is captured at creation time, not at commit time.
        interactionEvent.appVisibilityState = AppVisibilityManager.appVisibilityState.appVisibility

        // This blocks the caller while the closure finishes setting up the event, using the shared
        // state, the pageview and the source info. The event is returned only after that.
        runBlocking(
            block = HeapApiImplUncommittedInteractionEventClosure3(
                interactionEvent,
                state,
                this,
                pageview,
                sourceInfo,
                timestamp
            )
        )

        return interactionEvent
    }

    /**
     * Creates the interaction event, copies the interaction details onto it, and queues the
     * commit, all while holding fairLock. The nested call to uncommittedInteractionEvent takes the
     * same lock again.
     */
    override fun trackInteraction(
        interactionType: InteractionType?,
        interactionCustomType: String?,
        nodes: List<NodeInfo>,
        callbackName: String?,
        timestamp: Date,
        sourceInfo: SourceInfo?,
        pageview: Pageview?,
        activeContexts: List<NodeInfo>?
    ) {
        // If the event cannot be built because no environment is loaded, only the lambda returns
        // and nothing is queued.
        fairLock {
            // Create the uncommitted interaction event
            val interactionEvent =
                uncommittedInteractionEvent(timestamp, sourceInfo, pageview)
                    ?: return@fairLock

            // The fields are set before the commit job is queued, so the executor sees the
            // finished event.
            with(interactionEvent) {
                this.interactionType = interactionType
                this.interactionCustomType = interactionCustomType
                this.nodes = nodes
                this.callbackName = callbackName
                this.activeContexts = activeContexts
            }

            // Interaction event has been altered; send the interaction
            dataStoreExecutor.execute(HeapApiImplTrackInteractionClosure1x1(interactionEvent))
        }
    }

    /**
     * Records which components became visible or invisible. The call needs a loaded environment
     * and at least one non-empty list, and it may renew an expired session before the event is
     * queued.
     */
    override fun trackComponentTransition(
        invisibleToVisibleComponents: List<NodeInfo>,
        visibleToInvisibleComponents: List<NodeInfo>,
        timestamp: Date,
        sourceInfo: SourceInfo?,
        pageview: Pageview?,
        activeContexts: List<NodeInfo>?
    ) {
        fairLock {
            // Checked under the lock, so the state cannot change between this check and the
            // renewal below.
            if (stateManager.currentState() == State.EMPTY) {
                HeapLogger.debug(
                    "Heap.trackComponentTransition was called before Heap.startRecording and the " +
                        "component transition event will not be recorded."
                )
                return@fairLock
            }

            // A call whose two lists are both empty is ignored.
            if (invisibleToVisibleComponents.isEmpty() && visibleToInvisibleComponents.isEmpty()) {
                HeapLogger.debug(
                    "Invisible-to-visible and visible-to-invisible component lists are both empty. " +
                        "Ignoring call to Heap.trackComponentTransition."
                )
                return@fairLock
            }

            // The renewal here passes true, unlike fetchSession, and the environment and session
            // below come from the state after the renewal.
            val updateResults = stateManager.renewExpiredSession(true, timestamp)
            val environment = updateResults.current.environment
            val activeSession = environment.activeSession
            val sourceLibrary = sourceInfo?.toLibraryInfo()
            // The pageview info is worked out synchronously on the calling thread while the lock
            // is held, and is then passed by value to the queued job.
            val pageviewInfo = runBlocking(
                block = HeapApiImplTrackComponentTransitionResolvedPageviewInfoClosure1x1(
                    updateResults,
                    this,
                    pageview,
                    sourceInfo,
                    timestamp
                )
            )

            // The sources and bridges are copied under the lock so the queued job sees the set
            // present at call time.
            val currentSources = sourceManager.currentSources.toMap()
            val currentRuntimeBridges = sourceManager.currentRuntimeBridges.toList()
            dataStoreExecutor.execute(
                HeapApiImplTrackComponentTransitionClosure1x1(
                    this,
                    updateResults,
                    timestamp,
                    currentSources,
                    currentRuntimeBridges,
                    environment,
                    activeSession,
                    sourceLibrary,
                    activeContexts,
                    pageviewInfo,
                    invisibleToVisibleComponents,
                    visibleToInvisibleComponents
                )
            )
        }
    }

    /**
     * The cookie settings use the environment after a possible session renewal, so an expired
     * session is renewed first. Its follow-up work is queued by fetchSession.
     */
    override fun addHeapJsSettings(heapJsSettings: HeapJsSettings, timestamp: Date) {
        val environment = fetchSession(timestamp).environment
        heapJsCookieManager.addHeapJsSettings(
            heapJsSettings,
            environment,
            timestamp
        )
    }

    /**
     * Runs on the data store executor and turns one UpdateResults into side effects, in a fixed
     * order. First comes the stop work, then user creation, then the identity, then the recording
     * start callbacks, then the session and pageview messages, then the version change message,
     * then pruning and finally the web view cookie update. The sources and bridges come from
     * snapshots taken by the caller.
     */
    internal fun handleChanges(
        updateResults: UpdateResults,
        timestamp: Date,
        currentSources: Map<String, Source>,
        currentRuntimeBridges: List<RuntimeBridge>,
        sourceLibrary: SourceInfo? = null
    ) {
        val outcomes = updateResults.outcomes
        val state = updateResults.current
        val environment = state.environment
        val activeSession = environment.activeSession
        // The pageview info that belongs to the session start and the last pageview tracked for a
        // source are both read from the resulting state.
        val sessionCreatedPageviewInfo = state.unattributedPageviewInfo
        val sourcePageviewInfo = state.lastPageviewInfo

        // The stop callbacks run only for a pure stop. An update that both stops and starts
        // recording skips them and runs the start callbacks further down.
        if (outcomes.recordingStopped && !outcomes.recordingStarted) {
            currentSources.forEach {
                runBlocking(block = HeapApiImplHandleChangesClosure1x1(it))
                HeapLogger.trace("Source ${it.key} has completed all work related to stopRecording.")
            }

            currentRuntimeBridges.forEach {
                runBlocking(block = HeapApiImplHandleChangesClosure2x1(it))
                HeapLogger.trace("Bridge of type ${it.javaClass.simpleName} has completed all work related to stopRecording.")
            }
        }

        // The user row must be created before the identity is set, since both are keyed by envId
        // and userId. An empty identity is passed as null.
        if (outcomes.userCreated) {
            dataStoreSdkOperations.createNewUserIfNeeded(environment.envId, environment.userId, environment.identity.ifEmpty { null }, timestamp)
        }

        // Writes the identity only through setIdentityIfNull. Whether an existing identity is
        // replaced is up to that operation.
        if (outcomes.identitySet) {
            dataStoreSdkOperations.setIdentityIfNull(environment.envId, environment.userId, environment.identity)
        }

        // Sources and then bridges are told about the new state one at a time, and each must
        // finish before the next one starts.
        if (outcomes.recordingStarted) {
            currentSources.forEach {
                runBlocking(block = HeapApiImplHandleChangesClosure4x1(it, state))
                HeapLogger.trace("Source ${it.key} has completed all work related to startRecording")
            }

            currentRuntimeBridges.forEach {
                runBlocking(block = HeapApiImplHandleChangesClosure5x1(it, state))
                HeapLogger.trace("Bridge of type ${it.javaClass.simpleName} has completed all work related to startRecording.")
            }
        }

        // The session row is created before its first pending message is inserted, so the message
        // can be keyed by this session id.
        if (outcomes.sessionCreated) {
            dataStoreSdkOperations.createSessionIfNeeded(environment, environment.userId, activeSession.id, timestamp, activeSession)

            // The pageview message for the session start reuses the id of the state's unattributed
            // pageview info, so the stored message and the state refer to the same pageview.
            dataStoreSdkOperations.insertPendingMessage(
                environment.envId, environment.userId, activeSession.id, timestamp,
                TrackProtos.Message.newBuilder()
                    .setId(sessionCreatedPageviewInfo.id)
                    .setEnvId(environment.envId)
                    .setUserId(environment.userId)
                    .setTime(buildTimeFromDate(Timestamp.newBuilder(), timestamp))
                    .setBaseLibrary(infoBuilder.baseLibraryInfo)
                    .setApplication(infoBuilder.applicationInfo)
                    .setDevice(infoBuilder.deviceInfo)
                    .setSessionInfo(activeSession)
                    .setPageviewInfo(sessionCreatedPageviewInfo)
                    .putAllProperties(environment.propertiesMap.toValueMap())
                    .setPageview(Empty.getDefaultInstance())
                    .build()
            )

            // Sources and bridges are told about the new session only after both data store writes
            // are done.
            currentSources.forEach { runBlocking(block = HeapApiImplHandleChangesClosure7x1(it, activeSession, timestamp)) }
            currentRuntimeBridges.forEach { runBlocking(block = HeapApiImplHandleChangesClosure8x1(it, activeSession, timestamp)) }
        }

        // The source pageview message uses the id of lastPageviewInfo. When no sourceLibrary is
        // passed, it gets the default LibraryInfo instance.
        if (outcomes.sourcePageviewTracked) {
            dataStoreSdkOperations.insertPendingMessage(
                environment.envId, environment.userId, activeSession.id, timestamp,
                TrackProtos.Message.newBuilder()
                    .setId(sourcePageviewInfo.id)
                    .setEnvId(environment.envId)
                    .setUserId(environment.userId)
                    .setTime(buildTimeFromDate(Timestamp.newBuilder(), timestamp))
                    .setBaseLibrary(infoBuilder.baseLibraryInfo)
                    .setApplication(infoBuilder.applicationInfo)
                    .setDevice(infoBuilder.deviceInfo)
                    .setSourceLibrary(sourceLibrary?.toLibraryInfo() ?: CommonProtos.LibraryInfo.getDefaultInstance())
                    .setSessionInfo(activeSession)
                    .setPageviewInfo(sourcePageviewInfo)
                    .putAllProperties(environment.propertiesMap.toValueMap())
                    .setPageview(Empty.getDefaultInstance())
                    .build()
            )
        }

        // The version change message has a fresh random id but is attached to the session's
        // unattributed pageview info. The previous version is set only when an earlier version was
        // observed, and the current version is always the running application info.
        if (outcomes.versionChanged) {
            dataStoreSdkOperations.insertPendingMessage(
                environment.envId, environment.userId, activeSession.id, timestamp,
                TrackProtos.Message.newBuilder()
                    .setId(IdGenerator.randomID())
                    .setEnvId(environment.envId)
                    .setUserId(environment.userId)
                    .setTime(buildTimeFromDate(Timestamp.newBuilder(), timestamp))
                    .setBaseLibrary(infoBuilder.baseLibraryInfo)
                    .setApplication(infoBuilder.applicationInfo)
                    .setDevice(infoBuilder.deviceInfo)
                    .setSessionInfo(activeSession)
                    .setPageviewInfo(sessionCreatedPageviewInfo)
                    .putAllProperties(environment.propertiesMap.toValueMap())
                    .setEvent(
                        TrackProtos.Event.newBuilder()
                            .setAppVisibilityState(AppVisibilityManager.appVisibilityState.appVisibility)
                            .setVersionChange(
                                TrackProtos.VersionChange.newBuilder()
                                    .also { builder ->
                                        outcomes.lastObservedVersion?.let(builder::setPreviousVersion)
                                    }
                                    .setCurrentVersion(infoBuilder.applicationInfo)
                                    .build()
                            )
                            .build()
                    )
                    .build()
            )
        }

        // The cutoff is 518400000 ms, that is 6 × 86400000 ms, before the timestamp. The same
        // value is passed for both cutoffs, and the pruning runs only when recording has started.
        if (outcomes.recordingStarted) {
            // Events and sessions older than six days are pruned.
            dataStorePruneService.pruneOldData(
                environment.envId,
                state.environment.userId,
                state.environment.activeSession.id,
                addMillisTo(timestamp, -518400000L),
                addMillisTo(timestamp, -518400000L)
            )
        }

        // The web view cookies are refreshed only when a new session or a new identity changed
        // what the pages should see.
        if (outcomes.sessionCreated || outcomes.identitySet) {
            heapJsCookieManager.updateAllWebViews(environment, timestamp)
        }
    }
}
