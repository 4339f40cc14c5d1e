/*
 * Toast kind that Gson reads from "success" or "error"; any other string yields null.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.annotations.SerializedName

enum class ToastOpenType {
    @SerializedName("success")
    SUCCESS,

    @SerializedName("error")
    ERROR;
}
