/*
 * Declares an empty free gift discount class with no members.
 */
package co.belvirex.commondomain.themeoptions

class FreeGiftDiscount
