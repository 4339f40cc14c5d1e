/*
 * Contract for the UGC feature: its Provider takes an empty Dependencies marker and returns an
 * implementation offering the UGC repository and adapters.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import com.bumptech.glide.RequestManager

interface UGCFeatureInterface {

    fun getUGCRepository(): UGCRepositoryInterface

    /**
     * Builds an adapter around the caller's Glide RequestManager and UGCListener.
     */
    fun getUGCAdapter(glideManager: RequestManager, ugcListener: UGCListener): BaseUGCAdapter

    interface Provider {
        fun get(dependencies: UGCFeatureInterface.Dependencies): UGCFeatureInterface
    }

    interface Dependencies
}
