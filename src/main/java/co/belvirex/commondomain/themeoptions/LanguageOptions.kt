/*
 * Declares an empty language options class with no members.
 */
package co.belvirex.commondomain.themeoptions

class LanguageOptions
