/*
 * Gson model of a drop, holding its title, status, publish time and page blocks under mapped JSON
 * keys.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.DropStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor.
 */
data class Drop(
    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("status")
    var status: DropStatus? = null,

    @Expose
    @SerializedName("publishAt")
    var publishAt: Date? = null,

    @Expose
    @SerializedName("pages")
    var pages: List<MultiBlock> = emptyList()
)
