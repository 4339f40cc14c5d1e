package co.belvirex.app.utils

import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.sealeds.UserLoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The signed-in customer, as a custom block's login flow reads it after the sign-in screen closes. */
class LoginUtils(private val userRepository: UserRepositoryInterface = UserRepository) {

    /** The id of the customer signed in now, empty when no one is. */
    fun loadLoggedInUserId(): Flow<String> = flow {
        emit((userRepository.userLoadingStateLiveData.value as? UserLoadingState.Loaded)?.user?.id.orEmpty())
    }
}
