/*
 * Exposes the SMS opt-in feature through its interface. The companion provider ignores the
 * dependencies it is given and returns a new instance, whose repository is always the shared
 * SmsOptInRepository object.
 */
package co.belvirex.app.smsoptin

import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import co.belvirex.app.smsoptin.data.SmsOptInRepository
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename

@DoNotRename
class SmsOptInFeatureImpl : SmsOptInFeatureInterface {

    override val smsOptInRepository: SmsOptInRepositoryInterface
        get() = SmsOptInRepository

    companion object Provider : SmsOptInFeatureInterface.Provider {
        override fun get(dependencies: SmsOptInFeatureInterface.Dependencies): SmsOptInFeatureInterface {
            return SmsOptInFeatureImpl()
        }
    }
}
