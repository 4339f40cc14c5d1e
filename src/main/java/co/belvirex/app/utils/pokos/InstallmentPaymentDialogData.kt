/*
 * Holds the texts and optional logo for an installment-payment dialog: a method name, then title
 * and description pairs per section.
 */
package co.belvirex.app.utils.pokos

data class InstallmentPaymentDialogData(
    val paymentMethodName: String,
    val paymentMethodLogo: Int?,
    val paymentTitle: String,
    val paymentDescription: String,
    val choosePaymentTitle: String,
    val choosePaymentDescription: String,
    val howToPayTitle: String,
    val howToPayDescription: String,
    val whenToPayTitle: String,
    val whenToPayDescription: String
)
