/*
 * Sets up the process-wide Parse client and passes app-startup requests on to a data source.
 * initializeParse registers the ParseApp subclass and then builds the Parse configuration from the
 * given application id, client key and server URL. The two suspend methods only delegate to the
 * injected data source and return its result unchanged.
 */
package co.belvirex.app.utils.repositories.parsestartup

import android.app.Application
import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.parsestartup.ParseStartUpDataSource
import co.belvirex.app.utils.dataSources.parsestartup.ParseStartUpDataSourceInterface
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.app.ParseApp
import com.parse.Parse
import com.parse.ParseObject
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Both dependencies have defaults, so the no-argument form uses the base application singleton and
 * a new ParseStartUpDataSource, while callers can pass replacements.
 */
class ParseStartUpRepository(
    application: Application = BelvirexBaseApplication.getInstance(),
    private val parseStartUpDataSource: ParseStartUpDataSourceInterface = ParseStartUpDataSource()
) : ParseStartUpRepositoryInterface {

    private val context: Context = application

    override fun initializeParse(parseApplicationId: String, parseClientKey: String, parseServer: String) {
        Parse.setLogLevel(Parse.LOG_LEVEL_DEBUG)
        // ParseApp is registered before Parse.initialize so that objects of its class come back as
        // ParseApp rather than plain ParseObject.
        ParseObject.registerSubclass(ParseApp::class.java)

        Parse.initialize(
            Parse.Configuration.Builder(context)
                .applicationId(parseApplicationId)
                .clientKey(parseClientKey)
                .server(parseServer)
                .clientBuilder(OkHttpClient.Builder().addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) }))
                .build()
        )
    }

    override suspend fun fetchApplication(appId: String, isPushEnabled: Boolean, pushToken: String, deviceId: String, integrationSupport: List<Map<String, String>>): App = parseStartUpDataSource.fetchApplication(appId, isPushEnabled, pushToken, deviceId, integrationSupport)

    override suspend fun uploadRegistrationToken(appId: String, token: String, deviceId: String) = parseStartUpDataSource.uploadRegistrationToken(appId, token, deviceId)
}
