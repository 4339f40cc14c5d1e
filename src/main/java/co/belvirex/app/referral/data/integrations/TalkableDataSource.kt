/*
 * Supplies the Talkable referral feature from app settings and a Parse-backed service. The flags
 * and offer text come from the first enabled Talkable entry in the integration settings. Referral
 * links are fetched through a Retrofit client that is built on each call. Failures are logged and
 * rethrown as AsyncException subtypes carrying a resource string, so callers only handle that
 * exception family.
 */
package co.belvirex.app.referral.data.integrations

import co.belvirex.app.models.settings.TalkableIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.referral.data.ReferralDataSource
import co.belvirex.app.referral.data.ReferralService
import co.belvirex.app.referral.data.models.ReferralRequest
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.models.referral.ReferralOfferDetails
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

class TalkableDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val belvirexUserRepository: BelvirexUserRepository = BelvirexUserRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
) : ReferralDataSource {

    /**
     * Both flags are computed once, when the instance is built, so later settings changes are not
     * seen here. isEnabled is true only when an enabled Talkable entry exists, because the lookup
     * already filters on enabled.
     */
    override val isEnabled = getTalkableIntegration()?.enabled.orFalse()
    override val isAutoPresentEnabled = getTalkableIntegration()?.autoPresent.orFalse()

    private fun getTalkableIntegration(): TalkableIntegration? {
        // Returns null when no enabled Talkable entry exists. A disabled Talkable entry is
        // skipped, so it does not hide a later enabled one.
        return IntegrationHelper.getIntegrationsFromSettings().firstOrNull {
            it is TalkableIntegration && it.enabled
        } as? TalkableIntegration
    }

    /**
     * Unlike the flags, this getter re-reads settings on every access, and each of the four fields
     * does its own lookup. Any exception is logged and replaced by NullDataException.
     */
    override val offerDetails get() = try {
        ReferralOfferDetails(
            getTalkableIntegration()?.customImage,
            getTalkableIntegration()?.onboardingText,
            getTalkableIntegration()?.shareMessage,
            getTalkableIntegration()?.shareIntent
        )
    } catch (e:Exception) {
        logger.logError(LogHelper.getTAG(this), e.message, e)
        throw AsyncException.NullDataException(resourceRepository.getString(2131886451))
    }


    override suspend fun getReferralLink(email: String?) = try {
        val authToken = belvirexUserRepository.authToken

        when {
            !authToken.isNullOrEmpty() || !email.isNullOrEmpty() -> {

                val client = retrofitHelper.createClient(
                    baseUrl = ConfigDataSource.getParseServer(),
                    headers = listOf("X-Parse-Application-Id" to ConfigDataSource.getParseApplicationId()) +
                            BelvirexConstants.getMobileUpdateHeaders() +
                            listOf("Authorization" to (authToken ?: ""))
                ).create(ReferralService::class.java)

                // The result is also null when the client or the response is null.
                client?.fetchReferralData(
                    ReferralRequest(
                        referralType = IntegrationValues.TALKABLE.value,
                        appId = appSwitchRepository.getCurrentAppId(),
                        userEmail = email
                    )
                )?.referralLink
            }
            else -> null
        }
    } catch (e:Exception) {
        // Network and parsing errors all surface as FetchFailedException, after the original is
        // logged.
        logger.logError(LogHelper.getTAG(this), e.message, e)
        throw AsyncException.FetchFailedException(resourceRepository.getString(2131886452))
    }



}
