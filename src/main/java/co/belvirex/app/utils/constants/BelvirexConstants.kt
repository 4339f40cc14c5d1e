/*
 * Builds the headers that identify the calling app build (app id, internal version name and
 * "android") from BuildConfigUtil.
 */
package co.belvirex.app.utils.constants

import co.belvirex.app.utils.helpers.BuildConfigUtil

object BelvirexConstants {
    /** Headers that tell the platform which app build calls it. */
    @get:JvmName("mobileUpdateHeaders")
    val mobileUpdateHeaders: List<Pair<String, String>>
        get() = BuildConfigUtil().let {
            listOf("X-Belvirex-App-Id" to it.appId, "X-Belvirex-App-Version" to it.internalVersionName, "X-Belvirex-Platform" to "android")
        }

    /**
     * Returns the same list as the property, built fresh on each call.
     */
    fun getMobileUpdateHeaders(): List<Pair<String, String>> = mobileUpdateHeaders
}
