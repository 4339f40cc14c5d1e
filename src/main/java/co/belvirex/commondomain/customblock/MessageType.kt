/*
 * Kind of a posted message; "action" is the only value Gson maps.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.annotations.SerializedName

enum class MessageType {
    @SerializedName("action")
    Action
}
