package co.belvirex.app.checkout.utils.listeners

/** The review's contact row: the shopper asks to sign in. */
interface SessionListener {
    fun onSignInClicked()
}
