/*
 * Declares an empty menu settings class with no fields or members.
 */
package co.belvirex.commondomain.settings

class SettingsMenu
