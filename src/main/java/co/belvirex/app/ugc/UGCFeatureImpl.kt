/*
 * Exposes the UGC feature: the companion Provider creates the implementation, which returns the
 * one shared UGCRepository object and builds a new UGCAdapter from the caller's Glide
 * RequestManager and listener on each call.
 */
package co.belvirex.app.ugc

import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface
import co.belvirex.app.ugc.data.UGCRepository
import co.belvirex.app.ugc.ui.UGCAdapter
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import co.belvirex.utilities.annotations.DoNotRename
import com.bumptech.glide.RequestManager
import javax.inject.Singleton

@DoNotRename
@Singleton
class UGCFeatureImpl: UGCFeatureInterface {

    companion object Provider : UGCFeatureInterface.Provider {
        override fun get(dependencies: UGCFeatureInterface.Dependencies): UGCFeatureInterface {
            // The dependencies argument is not read, and each get call returns a new instance.
            return UGCFeatureImpl()
        }
    }

    override fun getUGCRepository(): UGCRepositoryInterface {
        return UGCRepository
    }

    override fun getUGCAdapter(
        glideManager: RequestManager,
        ugcListener: UGCListener
    ): BaseUGCAdapter {
        return UGCAdapter(glideManager, ugcListener)
    }
}
