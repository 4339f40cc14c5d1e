/*
 * Lists the notification kinds; Gson maps each lowercase JSON string to its constant through
 * @SerializedName.
 */
package co.belvirex.app.notifications.model

import com.google.gson.annotations.SerializedName

enum class Type {

    @SerializedName("plain")
    PLAIN,

    @SerializedName("product")
    PRODUCT,

    @SerializedName("collection")
    COLLECTION,

    @SerializedName("custom")
    CUSTOM
}
