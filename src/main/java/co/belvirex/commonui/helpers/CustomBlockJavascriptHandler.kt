/*
 * Connects a custom block's page script to native code in two directions. It builds load, notify
 * and respond calls on the Belvirex.mobile namespace, using Gson to serialise the values. It also
 * parses JSON that the page posts into CustomBlockAction objects. Each built script is logged at
 * debug level.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.customblock.MessageName
import co.belvirex.commondomain.customblock.MessageType
import co.belvirex.commondomain.customblock.PostMessage
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull

import com.google.gson.Gson
import com.google.gson.JsonObject

class CustomBlockJavascriptHandler(
    private val blockId: String,
    private val gson: Gson,
    private val javascriptInterfaceClassName: String,
    private val logger: LogHelperInterface = LogHelper,
) {
    companion object {
        private const val NAMESPACE = "Belvirex.mobile"
        private const val SUCCESS = "success"
        private const val ERROR = "error"

        data class ErrorMessage(val type: String, val message: String)
    }

    fun buildJavascriptLoadScript(variables: Map<String, Any?>): String {
        val jsonVariables = gson.toJson(variables)
        // For variables {a=1} and handler name X, this produces Belvirex.mobile.load({platform:
        // "android", messageHandlerName: "X", variables:{"a":1}}).
        return "$NAMESPACE.load({platform: \"android\", messageHandlerName: \"$javascriptInterfaceClassName\", variables:$jsonVariables})".also {
            logger.logDebug(LogHelper.getTAG(this), "$blockId $it")
        }
    }

    fun buildJavascriptNotifyScript(entry: Map.Entry<String, Any?>): String {
        val jsonData = gson.toJson(hashMapOf(entry.key to entry.value))
        // The event name is the key followed by "/updated". The payload is a one-entry object, so
        // key cart produces notify("cart/updated",{"cart":…}).
        return "$NAMESPACE.notify(\"${entry.key}/updated\",$jsonData)".also {
            logger.logDebug(LogHelper.getTAG(this), "$blockId $it")
        }
    }

    /**
     * data is inserted into the script as it is, without quotes, so it must already be valid JSON
     * text.
     */
    fun buildJavascriptRespondScript(messageId: String, data: String?, error: Boolean = false): String {
        return when {
            // The status is success only when data is non-null and error is false. Any other
            // combination reports error, and a null data becomes the literal null in the script.
            data.isNotNull() && !error -> "$NAMESPACE.respond(\"$messageId\",\"$SUCCESS\",$data)"
            else -> "$NAMESPACE.respond(\"$messageId\",\"$ERROR\",$data)"
        }.also {
            logger.logDebug(LogHelper.getTAG(this), "$messageId $it")
        }
    }

    fun convertPostMessageToAction(message: String): CustomBlockAction? {
        // Removes the exact text ,"data":null before parsing. Gson returns null for empty input,
        // and the !! turns that into a NullPointerException.
        return gson.fromJson(message.replace(",\"data\":null", ""), PostMessage::class.java)!!.let { postMessage ->
            when (postMessage.type) {
                // Only messages of the Action type produce an action. Any other type returns null.
                MessageType.Action -> {
                    when (postMessage.name) {
                        // For these names, missing data is parsed as an empty object into the
                        // name's dataType. A result that is not a CustomBlockAction becomes null.
                        // Otherwise the result receives the post message's id so that a reply can
                        // be matched to it.
                        MessageName.AnalyticsTrack,
                        MessageName.OpenAuthenticationFlow,
                        MessageName.VaultClear,
                        MessageName.VaultGet,
                        MessageName.VaultInitialize,
                        MessageName.VaultKeys,
                        MessageName.VaultObserve,
                        MessageName.VaultRemove,
                        MessageName.VaultSet,
                        MessageName.WishlistCreate,
                        MessageName.WishlistItemAdd,
                        MessageName.WishlistItemRemove,
                        MessageName.WishlistsGet,
                        -> {
                            (gson.fromJson(
                                postMessage.data ?: JsonObject(),
                                postMessage.name!!.dataType
                            ) as? CustomBlockAction)?.apply {
                                messageId = postMessage.id
                            }
                        }
                        // This action carries no payload, only the message id, which defaults to
                        // an empty string when the post has none.
                        MessageName.CustomerIdentity -> {
                            CustomBlockAction.CustomerIdentity(
                                messageId = postMessage.id ?: ""
                            )
                        }
                        else -> {
                            // For other names, a null name makes the whole function return null,
                            // and no messageId is set. The hard cast throws ClassCastException if
                            // the dataType is not a CustomBlockAction.
                            gson.fromJson(
                                postMessage.data ?: JsonObject(),
                                postMessage.name?.dataType ?: return null
                            ) as CustomBlockAction
                        }
                    }
                }
                else -> null
            }
        }
    }
}
