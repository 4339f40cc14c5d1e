package co.belvirex.app.utils.listeners

import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonui.listeners.TitleListener

/** Told by the account tab which of its pages it shows: the host titles its toolbar after it. */
interface AccountListener : TitleListener {
    fun onShowMyAccount() = onSetTitle(ResourceRepository.getString(R.string.account_title))
    fun onShowLogin() = onSetTitle(ResourceRepository.getString(R.string.common_sign_in))
    fun onShowSignUp() = onSetTitle(ResourceRepository.getString(R.string.account_modules_auth_sign_up_button_label))
}
