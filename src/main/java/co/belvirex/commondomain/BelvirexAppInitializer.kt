package co.belvirex.commondomain

import android.app.Application

/** One SDK or service that the app starts when the application is created. */
interface BelvirexAppInitializer {
    fun init(application: Application)
}
