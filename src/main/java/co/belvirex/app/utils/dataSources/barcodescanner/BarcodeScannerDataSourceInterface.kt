package co.belvirex.app.utils.dataSources.barcodescanner

/** The barcode scanner of the search feature. */
interface BarcodeScannerDataSourceInterface {
    fun isEnabled(): Boolean
}
