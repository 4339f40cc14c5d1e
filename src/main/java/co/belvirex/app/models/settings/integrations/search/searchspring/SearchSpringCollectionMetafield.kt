package co.belvirex.app.models.settings.integrations.search.searchspring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The collection metafield whose value SearchSpring filters a collection by. */
data class SearchSpringCollectionMetafield(
    @Expose @SerializedName("namespace") val namespace: String? = null,
    @Expose @SerializedName("key") val key: String? = null
)
