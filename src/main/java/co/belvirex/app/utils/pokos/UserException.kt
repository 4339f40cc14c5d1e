package co.belvirex.app.utils.pokos

import androidx.annotation.StringRes

import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

/** A failure to show the user: its own message, else the text of [errorMessageResId]; with the Storefront error code that caused it. */
class UserException(
    message: String? = null,
    @StringRes val errorMessageResId: Int? = null,
    val cartErrorCode: String? = null,
    val checkoutErrorCode: String? = null
) : Exception(message) {

    fun errorMessage(
        resourceRepository: ResourceRepositoryInterface,
        @StringRes defaultResId: Int = R.string.common_something_went_wrong_error
    ): String = message ?: resourceRepository.getString(errorMessageResId ?: defaultResId)
}
