/*
 * Reports the barcode scanner as enabled when IntegrationHelper.getIntegrationIfEnabled returns a
 * non-null integration for the barcode scanner key. The check runs again on every call.
 */
package co.belvirex.app.search.utils.datasources.barcodescanner

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.commondomain.integrations.IntegrationValues

/** The barcode scanner shows when the settings enable its integration. */
object BarcodeScannerDataSource : BarcodeScannerDataSourceInterface {
    override fun isEnabled(): Boolean = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.BARCODE_SCANNER) != null
}
