/*
 * Requests a toplist of products over the given hours, by default 168, sorted by BUYS.
 */
package co.belvirex.app.productrecommendations.nosto.models

class BestSellingProductsRecommendationRequest(
    timeSpanInHours: String = "168",
    sortType: String = "BUYS"
    ): BaseNostoRecommendationRequest("toplist(hours: $timeSpanInHours, sort: $sortType") {

}
