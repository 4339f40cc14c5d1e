/*
 * Base exception with only a message; it is open so that subclasses can extend it.
 */
package co.belvirex.commondomain.exceptions

open class ActionException(message: String) : Exception(message)
