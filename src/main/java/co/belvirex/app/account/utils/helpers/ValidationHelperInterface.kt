package co.belvirex.app.account.utils.helpers

/** Checks the fields a user types to sign up or log in; each returns the string resource of the first error, or null. */
interface ValidationHelperInterface {
    fun validateUserFields(email: String, password: String, firstName: String, lastName: String): Int?
    fun validateUserFields(email: String, password: String): Int?
    fun validateUserFields(email: String): Int?
}
