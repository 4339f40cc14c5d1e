package co.belvirex.commonui.helpers

import android.webkit.WebView

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.customblock.ToastOpenType
import co.belvirex.commondomain.enums.CustomBlockWebViewState
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.utilities.LogHelperInterface

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Runs the actions that a custom block page posts: dispatches them to the host through the
 * [CustomBlockListeners] and answers the page (`Belvirex.mobile.respond`) for the actions that
 * expect a result. Also loads the block (`Belvirex.mobile.load`) and notifies variable updates.
 */
internal class CustomBlockActionHandler(
    private val webView: WebView,
    val blockId: String,
    private val webBridgeReady: Boolean,
    private val variables: StateFlow<Map<String, Any?>>,
    private var listener: CustomBlockListeners?,
    private val uiScope: CoroutineScope,
    private val gson: Gson,
    private val customBlockJavascriptHandler: CustomBlockJavascriptHandler,
    private val logger: LogHelperInterface = LogHelper,
) {
    private val mutableState = MutableStateFlow<CustomBlockWebViewState>(CustomBlockWebViewState.Initial)
    val state: StateFlow<CustomBlockWebViewState> = mutableState.asStateFlow()

    private var loading = false
    private var multiplier: Float? = null
    private val job = SupervisorJob()
    private var variablesJob: Job? = null

    private val actionListener get() = listener?.customBlockActionListener

    fun updateState(state: CustomBlockWebViewState) {
        mutableState.value = state
        if (state == CustomBlockWebViewState.LoadingUrl) setLoading(true)
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
        actionListener?.onLoading(blockId, loading)
    }

    /** Sends the block's current multiplier (and loading state when [syncLoading]) to the listener. */
    fun syncListener(syncLoading: Boolean) {
        if (syncLoading) actionListener?.onLoading(blockId, loading)
        multiplier?.let { actionListener?.onMultiplier(blockId, it) }
    }

    fun attach(listener: CustomBlockListeners) {
        this.listener = listener
        syncListener(true)
    }

    fun detach() {
        listener = null
    }

    fun clear() {
        job.cancelChildren()
        webView.stopLoading()
        mutableState.value = CustomBlockWebViewState.Initial
    }

    /** Loads the block with the current variables, then notifies the page of each variable that changes. */
    fun executeLoadScript() {
        evaluate(customBlockJavascriptHandler.buildJavascriptLoadScript(variables.value))
        var current = variables.value
        variablesJob?.cancel()
        variablesJob = uiScope.launch(job) {
            variables.collect { updated ->
                updated.entries.filter { current[it.key] != it.value }.forEach {
                    evaluate(customBlockJavascriptHandler.buildJavascriptNotifyScript(it))
                }
                current = updated
            }
        }
    }

    fun onTitleChange(title: String) {
        listener?.titleListener?.onSetTitle(title)
    }

    fun doOpenScreen(action: CustomBlockAction.OpenScreen) {
        actionListener?.onOpenScreen(webView.context, action.gsonDestination.toDestination())
    }

    private fun doCartAttributesUpdate(action: CustomBlockAction.CartAttributes) {
        listener?.let { uiScope.launch(job, block = CustomBlockActionHandlerDoCartAttributesUpdateClosure1x1(it, this, action.attributes)) }
    }

    fun handleAction(action: CustomBlockAction) {
        val actionListener = actionListener ?: return
        when (action) {
            CustomBlockAction.WebBridgeReady -> if (webBridgeReady) executeLoadScript()
            CustomBlockAction.ViewRendered -> setLoading(false)
            is CustomBlockAction.ViewUpdated -> action.multiplier?.let {
                multiplier = it
                actionListener.onMultiplier(blockId, it)
            }
            CustomBlockAction.ScrollToTop -> actionListener.onScrollToTop()
            CustomBlockAction.ScrollToBottom -> actionListener.onScrollToBottom()
            is CustomBlockAction.ProductOpen -> action.productId?.let {
                actionListener.onProductOpen(blockId, it, action.variantId.orEmpty(), action.isRelatedProduct == true)
            }
            is CustomBlockAction.CollectionOpen -> action.collectionId?.let { actionListener.onCollectionOpen(blockId, it) }
            is CustomBlockAction.CartAdd -> actionListener.onAddCartItems(blockId, action.lineItems.orEmpty().map { it.toCustomBlockCartItem() })
            is CustomBlockAction.CartRemove -> actionListener.onRemoveCartItems(blockId, action.lineItems.orEmpty().map { it.toCustomBlockCartItem() })
            is CustomBlockAction.CartAttributes -> doCartAttributesUpdate(action)
            is CustomBlockAction.CartNote -> action.note?.let { launch { actionListener.onUpdateCartNote(blockId, it) } }
            is CustomBlockAction.ApplyDiscount -> action.discountCode?.let { actionListener.onApplyDiscount(blockId, it) }
            CustomBlockAction.RemoveDiscounts -> actionListener.onRemoveDiscounts(blockId)
            is CustomBlockAction.OpenScreen -> doOpenScreen(action)
            is CustomBlockAction.ToastOpen -> action.message?.let {
                actionListener.onToast(blockId, it, if (action.type == ToastOpenType.ERROR) ToastType.ERROR else ToastType.SUCCESS)
            }
            is CustomBlockAction.AnalyticsTrack -> respond(action) {
                actionListener.onAnalyticsTrack(action.event.orEmpty(), action.properties ?: JsonObject())
            }
            is CustomBlockAction.CustomerIdentity -> respond(action) { actionListener.onCustomerIdentity() }
            is CustomBlockAction.OpenAuthenticationFlow -> launch {
                actionListener.openAuthenticationFlow(action.action == CREATE_ACCOUNT) { success ->
                    respondWith(action.messageId, gson.toJson(success), !success)
                }
            }
            is CustomBlockAction.WishlistsGet -> respond(action) { actionListener.onWishlistsGet() }
            is CustomBlockAction.WishlistCreate -> respond(action) { actionListener.onWishlistCreate(action.name.orEmpty()) }
            is CustomBlockAction.WishlistItemAdd -> respond(action) {
                actionListener.onWishlistAddItem(action.productId.orEmpty(), action.variantId.orEmpty(), action.wishlistId.orEmpty())
            }
            is CustomBlockAction.WishlistItemRemove -> respond(action) {
                actionListener.onWishlistRemoveItem(action.productId.orEmpty(), action.variantId.orEmpty(), action.wishlistId.orEmpty())
            }
            is CustomBlockAction.VaultInteraction -> handleVaultAction(action)
        }
    }

    private fun handleVaultAction(action: CustomBlockAction.VaultInteraction) {
        val actionListener = actionListener ?: return
        val vaultKey = action.vaultKey ?: blockId
        when (action) {
            is CustomBlockAction.VaultInteraction.Initialize -> respond(action) {
                actionListener.onVaultInitialize(vaultKey, VaultManager.Scope.valueOf(action.scope.orEmpty().uppercase()))
                true
            }
            is CustomBlockAction.VaultInteraction.Set -> respond(action) {
                actionListener.onVaultSet(vaultKey, action.key.orEmpty(), action.value.orEmpty())
            }
            is CustomBlockAction.VaultInteraction.Get -> respond(action) { actionListener.onVaultGet(vaultKey, action.key.orEmpty()) }
            is CustomBlockAction.VaultInteraction.Remove -> respond(action) { actionListener.onVaultRemove(vaultKey, action.key.orEmpty()) }
            CustomBlockAction.VaultInteraction.Keys -> respond(action) { actionListener.onVaultKeys(vaultKey) }
            CustomBlockAction.VaultInteraction.Clear -> respond(action) { actionListener.onVaultClear(vaultKey) }
            is CustomBlockAction.VaultInteraction.Observe -> launch {
                actionListener.onVaultObserve(vaultKey, action.key.orEmpty()).collect {
                    respondWith(action.messageId, gson.toJson(it), false)
                }
            }
        }
    }

    private fun launch(block: suspend () -> Unit) {
        uiScope.launch(job) {
            try {
                block()
            } catch (exception: Exception) {
                logger.logError(this@CustomBlockActionHandler.TAG, "$blockId ${exception.message}", exception)
            }
        }
    }

    /** Runs [request] and answers the page with its result as JSON, or with the error message. */
    private fun respond(action: CustomBlockAction, request: suspend () -> Any?) {
        uiScope.launch(job) {
            try {
                respondWith(action.messageId, gson.toJson(request()), false)
            } catch (exception: Exception) {
                logger.logError(this@CustomBlockActionHandler.TAG, "$blockId ${exception.message}", exception)
                respondWith(action.messageId, gson.toJson(exception.message), true)
            }
        }
    }

    private fun respondWith(messageId: String?, data: String?, error: Boolean) {
        messageId ?: return
        evaluate(customBlockJavascriptHandler.buildJavascriptRespondScript(messageId, data, error))
    }

    private fun evaluate(script: String) {
        webView.evaluateJavascript(script, null)
    }

    private companion object {
        const val CREATE_ACCOUNT = "create"
    }
}
