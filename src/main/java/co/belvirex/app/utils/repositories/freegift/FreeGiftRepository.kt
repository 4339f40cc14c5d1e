package co.belvirex.app.utils.repositories.freegift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.repositories.cart.CartRepository
import java.math.BigDecimal

/** Tells the cart when a free gift no longer qualifies: its threshold is above what the other items add up to. */
object FreeGiftRepository : FreeGiftRepositoryInterface {

    override val freeGiftRemovedMessageLiveData: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(CartRepository.productsLiveData) { items -> unqualifiedGift(items)?.let { value = "${it.product.title} is no longer a free gift" } }
    }

    private fun unqualifiedGift(items: List<CartItem>): CartItem? {
        val subtotal = items.filterNot { it.isFreeGift }.fold(BigDecimal.ZERO) { sum, item -> sum + item.subtotal }
        return items.firstOrNull { it.isFreeGift && (it.giftThreshold ?: BigDecimal.ZERO) > subtotal }
    }
}
