package co.belvirex.app.account.utils.multipass.network

/** The merchant identity provider's answer: a Multipass token, or the message to show the user. */
class MultipassResponse(
    val token: String?,
    val errorMessage: String?
)
