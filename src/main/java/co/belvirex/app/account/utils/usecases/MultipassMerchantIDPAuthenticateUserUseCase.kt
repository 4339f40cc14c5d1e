/*
 * Signs a customer in through a merchant identity provider. It posts the email and password to the
 * integration's auth path, keyed by the integration's own field names. It then takes the token
 * from the reply and exchanges it with the user repository for a customer. Every failure reaches
 * the caller as a UserException: HTTP errors carry a message parsed from the error body,
 * UserExceptions are logged and rethrown, and anything else is logged and replaced by a
 * UserException built with no arguments.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser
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
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/** Logs in through the merchant's identity provider: its token signs the customer in with Shopify Multipass. */
class MultipassMerchantIDPAuthenticateUserUseCase @Inject constructor(
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multiPassResponseParser: MultiPassResponseParser,
    private val userRepository: UserRepositoryInterface,
    private val service: Lazy<MultipassService>,
    private val logger: LogHelperInterface,
    private val gson: Gson
) {
    suspend operator fun invoke(email: String?, password: String?): BelvirexCustomer {
        try {
            // A null integration and an unconfigured one both throw here; the catch-all below
            // turns that into a plain UserException.
            if (multipassIntegration?.isMerchantIDPConfigured().orFalse().not()) {
                throw AsyncException.NullDataException("multipass authenticate usecase invoked when integration null / disabled / misconfigured")
            }
            // Non-null at this point, because the check above throws otherwise.
            val integration = multipassIntegration!!
            val fields = JsonObject().apply {
                // checkNotNull throws IllegalStateException when a field name is missing, which
                // also ends as a plain UserException.
                addProperty(checkNotNull(integration.userNameField()), email)
                addProperty(checkNotNull(integration.passwordField()), password)
                // When a return-to key is set, it is sent with an empty value.
                integration.returnTo()?.let { addProperty(it, "") }
            }
            // The Content-Type from the integration's auth headers is used when it parses; a
            // missing or unparsable one falls back to form-urlencoded. The body is serialized JSON
            // text either way.
            val mediaType = integration.authHeaders?.get("Content-Type")?.toMediaTypeOrNull()
                ?: "application/x-www-form-urlencoded".toMediaType()
            // service is a Dagger Lazy, so MultipassService is built only on the first call that
            // reaches this line.
            val response = service.get().authenticate(
                checkNotNull(integration.authPath),
                gson.toJson(fields).toRequestBody(mediaType)
            )
            // No token means the provider refused; its errorMessage becomes the message, and the
            // UserException catch below logs and rethrows it.
            val token = response.token ?: throw UserException(response.errorMessage)
            // A null customer throws a generic Exception, which the last catch turns into a plain
            // UserException.
            return userRepository.authenticateUser(token)
                ?: throw Exception("unable to authenticate with multipass")
        } catch (ex: HttpException) {
            // A missing error body reads as an empty string.
            val errorBodyString = ex.response()?.errorBody()?.string().orEmpty()
            val parsedMessage = try {
                // Parsing is guarded, so a non-JSON body or a parser failure yields null instead
                // of replacing the HTTP error with a parse error.
                gson.fromJson(errorBodyString, JsonObject::class.java)?.let { multiPassResponseParser.userException(it) }
            } catch (_: Exception) {
                null
            }
            // Only unparsed errors are logged, with the raw body; the UserException then carries a
            // null message.
            if (parsedMessage == null) logger.logError(TAG, "Unknown Error:$errorBodyString", ex)
            throw UserException(message = parsedMessage)
        } catch (ex: UserException) {
            // Catches only UserExceptions thrown in the try body; the one thrown in the
            // HttpException branch above is not caught or logged again.
            logger.logError(TAG, ex.message, ex)
            throw ex
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw UserException()
        }
    }
}
