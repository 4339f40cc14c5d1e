/*
 * Drives the delete-account screen by running account deletion on viewModelScope and publishing
 * progress through a state flow that the UI collects. The state starts at Loaded, moves to Loading
 * on click, and ends at Success or Error.
 */
package co.belvirex.app.account.modules.myAccount.deleteAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DeleteAccountViewModel(
    private val belvirexUserRepository: BelvirexUserRepositoryInterface = BelvirexUserRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logoutUseCase: LogoutUseCase = LogoutUseCase(),
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository
) : ViewModel() {

    /**
     * Only this class writes the state; callers get the read-only uiState view.
     */
    private val _state = MutableStateFlow<DeleteAccountUIState>(DeleteAccountUIState.Loaded)
    val uiState: StateFlow<DeleteAccountUIState> = _state.asStateFlow()

    /**
     * Null when the configuration has no app set.
     */
    fun getAppIcon() = belvirexConfiguration.app?.appIcon

    fun onDeleteClicked() {
        viewModelScope.launch {
            try {
                _state.value = DeleteAccountUIState.Loading
                // If this throws, the wishlists are not cleared, logout does not run, and the
                // state becomes Error.
                belvirexUserRepository.deleteUser()
                wishlistRepository.clearWishlists()
                // Success is set before logout runs, so an exception from logoutUseCase still
                // replaces it with Error.
                _state.value = DeleteAccountUIState.Success()
                logoutUseCase()
            } catch (exception: Exception) {
                // Any failure from the three calls ends here, and the exception is not passed on
                // to the state.
                _state.value = DeleteAccountUIState.Error()
            }
        }
    }
}
