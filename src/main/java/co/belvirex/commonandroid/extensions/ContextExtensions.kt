package co.belvirex.commonandroid.extensions

import android.content.Context

/** The app's name as the launcher shows it. */
val Context.applicationName: String
    get() = applicationInfo.loadLabel(packageManager).toString()
