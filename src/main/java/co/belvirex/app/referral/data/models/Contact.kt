/*
 * A contact's id and name, with replaceable phone and email lists that are empty by default.
 */
package co.belvirex.app.referral.data.models

data class Contact(
    val id: String,
    val name: String,
    var phoneNumbers: List<String> = emptyList(),
    var emails: List<String> = emptyList()
)
