/*
 * Provides the shared preferences helper and a scoped VaultManager backed by a private preferences
 * file.
 */
package co.belvirex.app.di.app

import android.content.Context

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.multiplatform.persistence.VaultManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
interface PersistenceModule {

    companion object {
        /**
         * Name of the preferences file behind the VaultManager; changing it would point the vault
         * at a different file and leave values stored under the old name unread.
         */
        const val vaultPreferencesName = "BelvirexVault"

        @Provides
        fun providesPreferencesHelper(): PreferencesHelperInterface = PreferencesHelper.instance

        @Provides
        @Singleton
        fun providesVaultManager(context: Context, userRepository: UserRepositoryInterface): VaultManager =
            VaultManager(context.getSharedPreferences(vaultPreferencesName, Context.MODE_PRIVATE)) {
                userRepository.belvirexCustomer?.id
            }
    }
}
