/*
 * Declares an empty settings class that holds no fields or behaviour.
 */
package co.belvirex.commondomain.settings

class InnerSettings
