/*
 * Lists the page kinds; each constant is serialized under the kebab-case name given in its
 * @SerialName, not under its Kotlin identifier.
 */
package co.belvirex.multiplatform.models.pages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PageDataType {
    @SerialName("account-page")
    AccountPage,
    @SerialName("cart-page")
    CartPage,
    @SerialName("hybrid-page")
    HybridPage,
    @SerialName("blocks-page")
    BlocksPage,
    @SerialName("phoenix-page")
    PhoenixPage;

    companion object
}
