/*
 * Builds one GraphQL mutation that records a product view for the session, with the slot as its
 * ref, and returns product-page recommendations for that slot and product.
 */
package co.belvirex.app.productrecommendations.nosto.models

/**
 * productId is used twice: as the event target and as the product argument.
 */
class PDPRecommendationRequest(
    sessionId: String,
    productId: String,
    slotId: String)
    : BaseNostoGraphQLQuery("""
        mutation {
          updateSession(by: BY_CID, id: "$sessionId",
            params: {
              event: {
                type: VIEWED_PRODUCT
                target: "$productId"
                ref: "$slotId"
              }
            }
          ) {
            id,
            pages {
              forProductPage(params: {
                isPreview: false, imageVersion:  VERSION_7_200_200, slotIds: ["$slotId"]
              }, product: "$productId") {
                primary {
                  productId
                }
              }
            }
          }
        }       
    """) {
}
