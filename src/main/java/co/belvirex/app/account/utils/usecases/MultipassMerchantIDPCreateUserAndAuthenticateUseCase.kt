/*
 * Creates a user account through the merchant's identity provider, then signs that user in. The
 * integration must have merchant IDP account creation set up before anything else runs. Its
 * configured field names and its extras build a request body, which is sent to the integration's
 * new-user path. The token in the reply is handed to the user repository, and every failure is
 * logged and ends up as a UserException.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.account.utils.helpers.mergeJsonObjects
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser
import co.belvirex.app.account.utils.multipass.network.MultipassResponse
import co.belvirex.app.account.utils.multipass.network.MultipassService
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class MultipassMerchantIDPCreateUserAndAuthenticateUseCase @Inject constructor(
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multiPassResponseParser: MultiPassResponseParser,
    private val userRepository: UserRepositoryInterface,
    private val service: Lazy<MultipassService>,
    private val logger: LogHelperInterface,
    private val gson: Gson
) {
    /**
     * Only a token-bearing response reaches authentication. A reply with an error message throws
     * it as a UserException, and a reply with neither throws a UserException built from a resource
     * id.
     */
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): BelvirexCustomer {
        try {
            // Runs first, so the non-null assertion on the integration below can only fail if the
            // integration changes between the two reads.
            ensureMultipassMerchantIDPIntegration()
            val service = service.get()
            val response: MultipassResponse = service.authenticate(
                multipassIntegration!!.newUserPath().toString(),
                createRequestBody(multipassIntegration, email, password, firstName, lastName)
            )
            val token = response.token
            val errorMessage = response.errorMessage
            when {
                token != null -> {
                }
                errorMessage != null -> {
                    throw UserException(errorMessage)
                }
                else -> {
                    throw UserException(null, 2131886124)
                }
            }
            // The account-created event is posted only when a customer comes back. A null customer
            // throws a plain Exception, which the last catch turns into a generic UserException.
            return userRepository.authenticateUser(token).also {
                userRepository.accountCreatedLiveEvent.postCall()
            } ?: throw Exception("unable to create account and authenticate with multipass")
        } catch (ex: HttpException) {
            val errorBodyString = ex.response()?.errorBody()?.string().orEmpty()
            val parsed = try {
                Gson().fromJson(errorBodyString, JsonObject::class.java)
            } catch (_: Exception) {
                null
            }

            val parsedMessage = parsed?.let { json ->
                multiPassResponseParser.userException(json)
            }

            if (parsedMessage == null) {
                logger.logError(TAG, "Unknown Error:$errorBodyString", ex)
            }

            throw UserException(message = parsedMessage)
        } catch (ex: UserException) {
            logger.logError(TAG, ex.message, ex)
            throw ex
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw UserException()
        }
    }

    private fun createRequestBody(
        multipassIntegration: MultipassIntegration,
        email: String,
        password: String,
        firstName: String,
        lastName: String
    ): RequestBody {
        // Each configured field name must be present, otherwise an IllegalStateException is
        // thrown.
        val userNameField = checkNotNull(multipassIntegration.userNameField())
        val passwordField = checkNotNull(multipassIntegration.passwordField())
        val firstNameField = checkNotNull(multipassIntegration.firstNameField())
        val lastNameField = checkNotNull(multipassIntegration.lastNameField())

        // User input is JSON-encoded so quotes and backslashes stay inside their string values
        var body =
            "{\"$userNameField\":${gson.toJson(email)},\"$passwordField\":${gson.toJson(password)},\"$firstNameField\":${gson.toJson(firstName)},\"$lastNameField\":${gson.toJson(lastName)},\"${multipassIntegration.returnTo()}\":\"\" }"

        // Extras from the integration are merged into the parsed body, so fixed keys can be added
        // alongside the user fields.
        multipassIntegration.newUserRequestExtras?.let { extras ->
            val jsonBody = gson.fromJson(body, JsonObject::class.java)
            val merged = mergeJsonObjects(jsonBody, extras).toString()

            if (merged != null) {
                body = merged
            }
        }

        // Uses the Content-Type from the integration's auth headers when it parses as a media
        // type, otherwise form-urlencoded.
        val mediaType = multipassIntegration.authHeaders
            ?.get("Content-Type")
            ?.toMediaTypeOrNull()
            ?: "application/x-www-form-urlencoded".toMediaType()

        return body.toRequestBody(mediaType)
    }

    private fun ensureMultipassMerchantIDPIntegration() {
        if (multipassIntegration?.isMerchantIDPAccountCreationConfigured().orFalse().not()) {
            throw AsyncException.NullDataException("multipass create user usecase invoked when integration null / disabled / misconfigured")
        }
    }
}
