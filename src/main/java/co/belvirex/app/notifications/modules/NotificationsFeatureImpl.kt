/*
 * Exposes the notifications feature through a shared interface; the companion Provider builds the
 * implementation, which then hands out the notifications fragment.
 */
package co.belvirex.app.notifications.modules

import androidx.fragment.app.Fragment
import co.belvirex.app.di.dynamicfeatures.interfaces.NotificationsFeatureInterface
import co.belvirex.utilities.annotations.DoNotRename
import javax.inject.Singleton

@Singleton
@DoNotRename
class NotificationsFeatureImpl : NotificationsFeatureInterface {
    /**
     * Creates a fresh fragment on every call rather than reusing one.
     */
    override fun getNotificationsFragment(): Fragment {
        return NotificationsFragment()
    }

    companion object Provider : NotificationsFeatureInterface.Provider {
        override fun get(dependencies: NotificationsFeatureInterface.Dependencies): NotificationsFeatureInterface {
            return NotificationsFeatureImpl()
        }
    }
}
