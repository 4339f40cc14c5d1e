/*
 * Builds a related-products query for one product, with the relationship inserted as text.
 */
package co.belvirex.app.productrecommendations.nosto.models

import co.belvirex.app.productrecommendations.models.RelationshipType

/**
 * The fragment leaves its parenthesis open for the base template to close.
 */
class RelatedProductsRecommendationRequest(
    productId: String,
    relationship: RelationshipType
    ): BaseNostoRecommendationRequest("related(relationship: $relationship, productIds: [\"${productId}\"]") {

}
