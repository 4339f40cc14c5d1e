/*
 * Contract for the SMS opt-in feature: its Provider takes an empty Dependencies marker and returns
 * an implementation exposing the opt-in repository.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface

interface SmsOptInFeatureInterface {

    val smsOptInRepository: SmsOptInRepositoryInterface

    interface Provider {
        fun get(dependencies: SmsOptInFeatureInterface.Dependencies): SmsOptInFeatureInterface
    }

    interface Dependencies
}
