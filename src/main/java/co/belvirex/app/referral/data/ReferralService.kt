/*
 * Retrofit API with one suspend POST that sends a ReferralRequest as the request body and returns
 * the ReferralResponse.
 */
package co.belvirex.app.referral.data

import co.belvirex.app.referral.data.models.ReferralRequest
import co.belvirex.app.referral.data.models.ReferralResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ReferralService {

    @POST("functions/integrations_referral_getReferralData")
    suspend fun fetchReferralData(@Body postParams: ReferralRequest?): ReferralResponse

}
