/*
 * Account setting parsed ignoring case: "required" gives REQUIRED, and null or unknown text gives
 * OPTIONAL.
 */
package co.belvirex.commondomain.themeoptions.enums

enum class Account {
    REQUIRED,
    OPTIONAL,
    DISABLED;

    companion object {
        fun getAccount(value: String?): Account =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: OPTIONAL
    }
}
