package co.belvirex.app.productrecommendations.nosto.models

// The request fragment opens the recommendation call; this template adds its params and closes it
abstract class BaseNostoRecommendationRequest(request: String) : BaseNostoGraphQLQuery("""
        query { 
            recos (preview: false, image: VERSION_7_200_200) { $request, params: { minProducts: 1 maxProducts: 10 } ) { 
                    primary { productId } 
                } 
            }
         }
         """) {


}
