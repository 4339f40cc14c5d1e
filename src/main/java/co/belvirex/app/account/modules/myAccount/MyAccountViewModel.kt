package co.belvirex.app.account.modules.myAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The signed-in customer and the account menu's entries that the app's settings enable. */
internal class MyAccountViewModel(
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow<MyAccountUIState>(MyAccountUIState.Loading)
    val uiState: StateFlow<MyAccountUIState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            _uiState.value = try {
                val customer = userRepository.belvirexCustomer ?: userRepository.getUser()
                if (customer == null) {
                    MyAccountUIState.Empty
                } else {
                    MyAccountUIState.Success(
                        customer,
                        listOfNotNull(
                            AccountMenuOption.ORDERS,
                            AccountMenuOption.WISHLISTS.takeIf { wishlistRepository.isWishlistEnabled },
                        ).toImmutableList()
                    )
                }
            } catch (e: Exception) {
                MyAccountUIState.Error
            }
        }
    }

    fun onLogoutClicked() = LogoutUseCase()()
}
