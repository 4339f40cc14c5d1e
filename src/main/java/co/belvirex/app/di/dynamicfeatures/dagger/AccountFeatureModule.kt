/*
 * Supplies the account feature by loading, through reflection, the Kotlin object named by
 * ACCOUNT_FEATURE's dynamicFeaturePath and asking it to build the feature from this component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AccountFeatureModule {

    @Singleton
    @Provides
    fun accountFeatureProvider(
        accountFeatureComponent: AccountFeatureComponent
    ): AccountFeatureInterface {
        val className = AddressableFeatures.ACCOUNT_FEATURE.dynamicFeaturePath
        // Class.forName throws ClassNotFoundException when the class at that path is not present.
        val klass = Class.forName(className)
        // objectInstance is null unless the class is a Kotlin object, and then the cast fails; it
        // also fails if the object does not implement Provider.
        val objectInstance = klass.kotlin.objectInstance as AccountFeatureInterface.Provider
        return objectInstance.get(accountFeatureComponent)
    }
}
