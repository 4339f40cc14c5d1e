/*
 * Separates the two kinds of view used for contact sharing: headers and contacts.
 */
package co.belvirex.app.referral.contactsharing

enum class ContactViewType {
    HEADER, CONTACT
}
