package co.belvirex.app.cart.modules.cart

/** The swipe "favourite" button: adds the cart item at the swiped position to the wishlist, or removes it. */
class CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x2(
    private val cartFragment: CartFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        cartFragment.viewModel.onFavoriteItemClicked(position)
    }
}
