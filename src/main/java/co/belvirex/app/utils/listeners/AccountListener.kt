package co.belvirex.app.utils.listeners

/** Told by the account tab which of its pages it shows (the host titles its toolbar after it). */
interface AccountListener {
    fun onShowMyAccount()
    fun onShowLogin()
    fun onShowSignUp()
}
