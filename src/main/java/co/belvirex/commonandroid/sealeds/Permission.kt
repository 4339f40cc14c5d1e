/*
 * A closed set of runtime permissions; type holds the Manifest permission string.
 */
package co.belvirex.commonandroid.sealeds

import android.Manifest

sealed class Permission(val type: String) {
    object PostNotifications : Permission(Manifest.permission.POST_NOTIFICATIONS)
}
