package co.belvirex.app.utils.pokos

import co.belvirex.app.models.cart.CartItem

/** A checkout that could not complete because [products] are out of stock. */
class OutOfStockError(val products: List<CartItem>) : Exception("Out of stock")
