package co.belvirex.app.utils.pokos

import androidx.annotation.StringRes
import co.belvirex.commondomain.enums.payment.PaymentType

/* Content shown in the abandoned cart dialog */
data class AbandonedDialogData(
    @StringRes val titleRes: Int,
    @StringRes val buttonTextRes: Int,
    val itemsUrls: MutableList<String>,
    val destination: AbandonedDestination,
    val paymentType: PaymentType? = null,
)
