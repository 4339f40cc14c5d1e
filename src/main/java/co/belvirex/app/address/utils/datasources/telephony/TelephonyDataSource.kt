package co.belvirex.app.address.utils.datasources.telephony

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * DataSource layer responsible for working with Android system telephony such manager
 * This class provides base telephony operations
 *
 * @param applicationContext system context
 */

internal class TelephonyDataSource(private val applicationContext: Context) :
    TelephonyDataSourceInterface {

    /**
     * Method for getting the country from the network, falling back to the sim card
     *
     * @return upper-cased country ISO code, or null if unknown
     */
    override fun getLocalCountry() =
        (applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let { manager ->
            when {
                // The network country takes precedence over the SIM. Blank values are skipped, so
                // an empty ISO string is never returned.
                manager.networkCountryIso.isNullOrBlank().not() -> manager.networkCountryIso
                // The SIM country is used only when the network gives none. If both are blank, the
                // result is null.
                manager.simCountryIso.isNullOrBlank().not() -> manager.simCountryIso
                else -> null
            }
        }?.uppercase(Locale.getDefault())
}
