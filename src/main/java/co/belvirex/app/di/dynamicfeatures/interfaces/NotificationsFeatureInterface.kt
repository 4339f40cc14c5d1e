/*
 * Contract for the notifications feature: its Provider takes a Dependencies marker, which declares
 * no members, and returns an implementation offering the notifications fragment.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import androidx.fragment.app.Fragment

interface NotificationsFeatureInterface {

    fun getNotificationsFragment(): Fragment

    interface Provider {
        fun get(dependencies: NotificationsFeatureInterface.Dependencies): NotificationsFeatureInterface
    }

    interface Dependencies
}
