/*
 * A custom block's web view state: not yet started, or loading a url.
 */
package co.belvirex.commondomain.enums

sealed class CustomBlockWebViewState {
    data object Initial : CustomBlockWebViewState()
    data object LoadingUrl : CustomBlockWebViewState()
}
