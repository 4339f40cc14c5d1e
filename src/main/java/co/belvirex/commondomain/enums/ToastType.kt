/*
 * Whether a toast reports a success or an error.
 */
package co.belvirex.commondomain.enums

enum class ToastType {
    SUCCESS,
    ERROR
}
