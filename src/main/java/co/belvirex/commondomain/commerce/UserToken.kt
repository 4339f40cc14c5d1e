/*
 * Holds a Gson-serialized token and its expiration text, parsed into a Date on demand.
 */
package co.belvirex.commondomain.commerce

import co.belvirex.utilities.extensions.kotlin.strings.asDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class UserToken(
        @SerializedName("token")
        @Expose
        val token: String,

        @SerializedName("expiration_string")
        @Expose
        val expirationString: String
) {
    /**
     * Null from asDate falls back to the current time.
     */
    fun getExpiration(): Date {
        return expirationString.asDate() ?: Date()
    }
}
