/*
 * Rules for building an option's display name: a type, option name, regex, tag name, and an
 * optional tag separator with its replacement.
 */
package co.belvirex.commondomain.themeoptions

import co.belvirex.commondomain.themeoptions.enums.DisplayNameType

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first four fields have no defaults, so Kotlin callers must pass them, even as null.
 */
data class DisplayName (
    @Expose @SerializedName("type") val type: DisplayNameType?,
    @Expose @SerializedName("optionName") val optionName: String?,
    @Expose @SerializedName("regex") val regex: String?,
    @Expose @SerializedName("tagName") val tagName: String?,
    @Expose @SerializedName("tagSeparator") val tagSeparator: String? = null,
    @Expose @SerializedName("separatorReplacement") val separatorReplacement: String? = null
)
