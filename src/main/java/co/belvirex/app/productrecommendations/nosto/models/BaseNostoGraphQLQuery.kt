package co.belvirex.app.productrecommendations.nosto.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Subclasses pass raw GraphQL text; only the collapsed query field is serialized.
 */
abstract class BaseNostoGraphQLQuery(request: String) {

    // The query text is collapsed into a single line before it is sent
    @SerializedName("query")
    @Expose
    var query: String = request.trimIndent().trim().replace("\n", "")
}
