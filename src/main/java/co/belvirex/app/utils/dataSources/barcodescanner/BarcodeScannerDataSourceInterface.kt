package co.belvirex.app.utils.dataSources.barcodescanner

interface BarcodeScannerDataSourceInterface {
    fun isEnabled(): Boolean
}
