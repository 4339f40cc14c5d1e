/*
 * Wires the account feature's dependency graph for Dagger, binding the login, sign-up, account and
 * data opt-out view models into the shared ViewModel map and supplying the repositories, helpers
 * and use cases they need. Abstract @Binds methods cover types with injectable constructors, and
 * the companion's @Provides methods build the rest. The multipass chain runs in one direction: the
 * "IDP" integration picks a PKCS12 keystore resource, the keystore feeds an SSL context and trust
 * manager pair, and that pair is applied to the Retrofit client only when the integration names a
 * certificate. Each step on the keystore and TLS path logs its failure and yields null, so a
 * broken certificate setup leaves the client on default TLS instead of failing injection.
 */
package co.belvirex.app.account.modules

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel
import co.belvirex.app.account.modules.usersettings.DataOptOutViewModel
import co.belvirex.app.account.utils.datasources.UserParseDataSource
import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface
import co.belvirex.app.account.utils.helpers.ValidationHelper
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter
import co.belvirex.app.account.utils.multipass.network.MultipassService
import co.belvirex.app.account.utils.repositories.UserParseRepository
import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface
import co.belvirex.app.di.app.AnalyticsModule
import co.belvirex.app.di.app.ApplicationContextModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.PersistenceModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.di.app.BelvirexBaseApplicationModule
import co.belvirex.app.di.app.BelvirexModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.di.app.ViewModule
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCase
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import java.security.KeyStore
import java.security.Security
import javax.inject.Named
import javax.inject.Provider
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * The included modules provide the scopes, context, logger, preferences, analytics and Retrofit
 * helper that the methods below request.
 */
@Module(
    includes = [
        AnalyticsModule::class,
        ApplicationContextModule::class,
        LoggingModule::class,
        NetworkModule::class,
        PersistenceModule::class,
        ResourcesModule::class,
        ShopifyModule::class,
        BelvirexBaseApplicationModule::class,
        BelvirexModule::class,
        UserModule::class,
        ViewModule::class
    ]
)
interface InternalAccountFeature {

    @Binds
    @IntoMap
    @ViewModelKey(DataOptOutViewModel::class)
    fun bindsDataOptOutViewModel(viewModel: DataOptOutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    fun bindsLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel::class)
    fun bindsAccountViewModel(viewModel: AccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignUpViewModel::class)
    fun bindsSignUpViewModel(viewModel: SignUpViewModel): ViewModel

    @Binds
    fun providesUserParseRepository(userParseRepository: UserParseRepository): UserParseRepositoryInterface

    /**
     * Lets code that asks for the plain Application receive the app's BelvirexBaseApplication.
     */
    @Binds
    fun providesApplication(application: BelvirexBaseApplication): Application

    companion object {

        /**
         * Suffix appended to the User-Agent header by appendPlatformToUserAgent.
         */
        private const val ANDROID = "Android"

        @Provides
        @Named("Authentication")
        fun providesAuthScope(
            @Named("Application") applicationScope: CoroutineScope
        ): CoroutineScope {
            // The new SupervisorJob has no parent, so it replaces the application job in the
            // copied context. The dispatcher and other elements are kept, one failing child does
            // not cancel its siblings, and cancelling the application job does not cancel this
            // scope.
            return CoroutineScope(applicationScope.coroutineContext + SupervisorJob())
        }

        @Provides
        fun providesValidationHelper(): ValidationHelperInterface = ValidationHelper

        /**
         * Unscoped, so every injection gets a new UserParseDataSource.
         */
        @Provides
        fun providesUserParseDataSource(): UserParseDataSourceInterface = UserParseDataSource()

        @Provides
        fun providesToggleUserTrackingUseCase(
            analyticsHelper: AnalyticsInterface,
            preferencesHelper: PreferencesHelperInterface,
            branchIntegrationHelper: BranchIntegrationHelperInterface
        ): ToggleUserTrackingUseCaseInterface {
            return ToggleUserTrackingUseCase(
                analyticsHelper,
                preferencesHelper,
                branchIntegrationHelper
            )
        }

        @Provides
        @Named("Belvirex")
        fun providesMultipassIntegration(): MultipassIntegration? {
            // Returns the first enabled MultipassIntegration, in settings order, for which the
            // Belvirex check passes, or null when none matches.
            val integrations = IntegrationHelper.getIntegrationsFromSettings()
            for (integration in integrations) {
                if (integration is MultipassIntegration && integration.enabled && integration.isBelvirexMultipassConfigured()) {
                    return integration
                }
            }
            return null
        }

        @Provides
        @Named("IDP")
        fun providesMultipassIDPIntegration(): MultipassIntegration? {
            // Same search as the "Belvirex" provider, but it tests the merchant IDP configuration.
            val integrations = IntegrationHelper.getIntegrationsFromSettings()
            for (integration in integrations) {
                if (integration is MultipassIntegration && integration.enabled && integration.isMerchantIDPConfigured()) {
                    return integration
                }
            }
            return null
        }

        @Provides
        fun providesMtlsConfig(
            @Named("IDP") multipassIntegration: MultipassIntegration?,
            logger: LogHelperInterface,
            keyStore: KeyStore?
        ): Pair<SSLContext, TrustManager>? {
            return try {
                // Throwing here routes a missing keystore into the catch below, so the caller gets
                // a logged null.
                if (keyStore == null) throw AsyncException.NullDataException("Keystore was null")

                val keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                // The integration key is the password for the private keys, matching the password
                // used to load the keystore.
                keyManagerFactory.init(keyStore, multipassIntegration?.key?.toCharArray())

                val keyManagers = keyManagerFactory.keyManagers
                val sslContext = SSLContext.getInstance("TLS")
                // Null trust managers and a null SecureRandom leave the context with the platform
                // defaults for both.
                sslContext.init(keyManagers, null, null)

                val trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // The same keystore also acts as the trust store, so its certificates become the
                // trusted set.
                trustManagerFactory.init(keyStore)
                val trustManagers = trustManagerFactory.trustManagers

                // If the factory returns no trust manager, or one that is not an X509TrustManager,
                // the cast throws, and the catch turns that into null.
                sslContext to trustManagers.firstOrNull() as X509TrustManager
            } catch (ex: Exception) {
                logger.logError(
                    TAG,
                    "failed to instantiate ssl context or trust manager",
                    ex
                )
                null
            }
        }

        @Provides
        fun provideTLSKeyStore(
            @Named("IDP") multipassIntegration: MultipassIntegration?,
            context: Context,
            logger: LogHelperInterface
        ): KeyStore? {
            return try {
                // addProvider does nothing when a provider with the same name is already
                // installed, so the existing "BC" entry is removed first. That makes the
                // getInstance call below use this BouncyCastleProvider.
                Security.removeProvider("BC")
                Security.addProvider(BouncyCastleProvider())

                // Only the certificate name "body-building" maps to a raw resource. A null or any
                // other name throws and ends as a logged null.
                val resource = when (multipassIntegration?.certificateName) {
                    "body-building" -> R.raw.body_building
                    else -> null
                } ?: throw NoSuchElementException("Tried to load invalid keystore")

                // use closes the resource stream once the keystore has read it.
                context.resources.openRawResource(resource).use {
                    KeyStore.getInstance("PKCS12", "BC").apply {
                        load(
                            it,
                            multipassIntegration?.key?.toCharArray()
                        )
                    }
                }
            } catch (ex: Exception) {
                logger.logError(TAG, "failed to load keystore for multipass mTLS", ex)
                null
            }
        }

        @Provides
        fun providesMultipassService(
            @Named("IDP") multipassIntegration: MultipassIntegration?,
            retrofitHelper: RetrofitHelper,
            logger: LogHelperInterface,
            multiPassResponseTypeAdapter: MultiPassResponseTypeAdapter,
            sslContext: Provider<Pair<SSLContext, TrustManager>?>
        ): MultipassService? {
            // With no IDP integration there is no service, and no client is built.
            return multipassIntegration?.let {
                try {
                    // A null authHeaders map sends no extra headers. Otherwise each map entry
                    // becomes one header pair.
                    retrofitHelper.createClient(
                        baseUrl = it.baseUrl().toString(),
                        headers = multipassIntegration.authHeaders?.toList() ?: emptyList(),
                        converter = multiPassResponseTypeAdapter.responseTypeAdapterLambda(),
                        clientOptions = { builder ->
                            builder.appendPlatformToUserAgent()
                            if (multipassIntegration.certificateName != null) {
                                // The Provider is resolved only here, so the keystore and TLS
                                // setup run only when a certificate is named. A null pair leaves
                                // OkHttp's default socket factory in place.
                                sslContext.get()?.let {
                                    builder.sslSocketFactory(
                                        it.first.socketFactory,
                                        it.second as X509TrustManager
                                    )
                                }
                            }
                        }
                    ).create(MultipassService::class.java)
                } catch (ex: Exception) {
                    // Unlike the TLS providers, this step logs and rethrows, so a client that
                    // cannot be built fails the injection instead of returning null.
                    logger.logError(TAG, ex.message, ex)
                    throw ex
                }
            }
        }

        /**
         * Adds an interceptor that appends the platform to the request's User-Agent header
         * and proceeds with the rebuilt request.
         */
        private fun OkHttpClient.Builder.appendPlatformToUserAgent() {
            // The interceptor runs for every call made through this client. For example, "MyApp/2"
            // becomes "MyApp/2 / Android", and a request with no User-Agent header gets the OkHttp
            // fallback string with the same suffix.
            addInterceptor { chain ->
                val request = chain.request()
                val newRequest = request
                    .newBuilder()
                    .header(
                        "User-Agent",
                        (request.header("User-Agent") ?: "okhttp/4.9.3").plus(" / ${ANDROID}")
                    )
                    .method(request.method, request.body)
                    .build()
                // Passes the rebuilt request on, keeping the original method and body.
                chain.proceed(newRequest)
            }
        }
    }
}
