package co.belvirex.app.cart.modules.giftwithpurchase

import co.belvirex.app.cart.utils.pokos.GiftProductItem
import java.math.BigDecimal

/**
 * Transformation that computes the minimum thresholdAmount from the gift products list,
 * or null when the list is empty.
 */
internal object GiftWithPurchaseViewModelMinThresholdAmountLiveDataClosure : (List<GiftProductItem>) -> BigDecimal? {
    override fun invoke(products: List<GiftProductItem>): BigDecimal? {
        if (products.isEmpty()) return null

        // The first item seeds the minimum and the rest are scanned. For 25, 10, 40 the result is
        // 10. Ties keep the earlier value.
        val first = products.first()
        var min = first.thresholdAmount
        for (p in products.drop(1)) {
            val n = p.thresholdAmount
            if (min > n) min = n
        }
        return min
    }
}
