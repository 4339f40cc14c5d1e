/*
 * Provides named Preferences DataStores built from the application Context, and groups the stores
 * to clear on logout into one set qualified @ClearOnLogout.
 */
package co.belvirex.app.di.app

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module(
    includes = [
        ApplicationContextModule::class
    ]
)
interface DataStoreModule {

    companion object {
        const val pendingDiscountsName = "PendingDiscountsStore"
        const val nostoSessionDataStoreName = "NostoSessionDataStore"

        /**
         * Only the pending-discounts store is in this set, so a new store that must be cleared on
         * logout has to be added here.
         */
        @ClearOnLogout
        @Provides
        fun clearOnLoggout(@Named(pendingDiscountsName) pendingDiscountsDataStore: DataStore<Preferences>): Set<DataStore<Preferences>> =
            setOf(pendingDiscountsDataStore)

        @Provides
        @Named(pendingDiscountsName)
        fun providesPendingDiscountsDataStore(
            context: Context
        ) = getPendingDiscountsDataStore(context)

        @Provides
        @Named(nostoSessionDataStoreName)
        fun providesNostoSessionDataStore(context: Context): DataStore<Preferences> {
            return getNostoSessionDataStore(context)
        }
    }
}
