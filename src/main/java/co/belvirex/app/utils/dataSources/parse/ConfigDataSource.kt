package co.belvirex.app.utils.dataSources.parse

import co.belvirex.app.utils.helpers.BuildConfigUtil

/** Where the platform's Parse server is and which app this build is. */
object ConfigDataSource {
    private val buildConfigUtil = BuildConfigUtil()

    @get:JvmName("parseServer") val parseServer: String get() = buildConfigUtil.parseServer
    @get:JvmName("parseApplicationId") val parseApplicationId: String get() = buildConfigUtil.appId
    val parseClientKey: String = ""
    val appId: String get() = buildConfigUtil.appId

    fun getParseServer(): String = parseServer
    fun getParseApplicationId(): String = parseApplicationId
}
