package co.belvirex.app.productdetailsmodels.models.blocks

/** The pay-in-installments services an installment provider block names, with the name it shows. */
enum class InstallmentProviderVendor(val displayName: String) {
    AFTERPAY("Afterpay"),
    KLARNA("Klarna"),
    AFFIRM("Affirm"),
    SEZZLE("Sezzle"),
    QUADPAY("Quadpay"),
}
