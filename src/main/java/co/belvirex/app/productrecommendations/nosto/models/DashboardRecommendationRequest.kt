/*
 * Builds one GraphQL mutation that records a front-page view for the session and also returns the
 * recommended product IDs for a single slot.
 */
package co.belvirex.app.productrecommendations.nosto.models

/**
 * After the base class strips newlines, the leftover indentation keeps tokens such as VIEWED_PAGE
 * and target apart.
 */
class DashboardRecommendationRequest(
    sessionId: String,
    slotId: String,
    homePageUrl: String)
    : BaseNostoGraphQLQuery("""
        mutation {
          updateSession(by: BY_CID, id: "$sessionId",
            params: {
              event: {
                type: VIEWED_PAGE
                target: "$homePageUrl"
              }
            }
          ) {
            id,
            pages {
              forFrontPage(params: {
                isPreview: false, imageVersion:  VERSION_7_200_200, slotIds: ["$slotId"]
              }) {
                primary {
                  productId
                }
              }
            }
          }
        }        
    """) {
}
