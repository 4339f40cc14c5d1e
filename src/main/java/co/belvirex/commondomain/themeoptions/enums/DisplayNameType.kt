/*
 * Declares the display name type enum, which has no constants.
 */
package co.belvirex.commondomain.themeoptions.enums

enum class DisplayNameType
