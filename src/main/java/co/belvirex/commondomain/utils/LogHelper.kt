/*
 * Implements LogHelperInterface as one shared object: warnings, info and errors become Bugsnag
 * breadcrumbs when the flag allows, and errors with a throwable are also notified there. Every
 * error also goes to Sentry's logcat adapter, while debug messages are dropped.
 */
package co.belvirex.commondomain.utils

import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.utilities.LogHelperInterface
import com.bugsnag.android.Bugsnag
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import javax.inject.Singleton

@Singleton
object LogHelper : LogHelperInterface {

    val Any.TAG: String
        get() {
            val classname = this::class.java.simpleName
            var tag = "${camelToSnakeCase(classname)}____"
            // Caps the tag at 23 characters; e.g. class name Foo becomes FOO____ (7 characters,
            // kept whole).
            if (tag.length > 23) {
                tag = tag.substring(0, 23)
            }

            return tag
        }

    @JvmName("getTagOf")
    fun getTAG(any: Any): String = any.TAG

    private val isBugsnagEnabled: Boolean
        get() {
            // The flag is read on each call, so a change applies to the next log.
            return FeatureFlagRepository.isBugsnagEnabled
        }

    override fun logDebug(tag: String, message: String) {

    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {

        if (isBugsnagEnabled) {
            Bugsnag.leaveBreadcrumb("$tag: $message")
            if (throwable != null) {
                Bugsnag.notify(throwable)
            }
        }

        SentryLogcatAdapter.e(tag, message, throwable)
    }

    override fun logWarning(tag: String, message: String) {
        if (isBugsnagEnabled) {
            Bugsnag.leaveBreadcrumb("$tag: $message")
        }
    }

    override fun logInfo(tag: String, message: String) {
        if (isBugsnagEnabled) {
            Bugsnag.leaveBreadcrumb("$tag: $message")
        }
    }

    private fun camelToSnakeCase(camelString: String): String {
        return camelString.replace(Regex("(?<=[a-zA-Z])[A-Z]")) { "_${it.value}" }.uppercase(Locale.ROOT)
    }

}
