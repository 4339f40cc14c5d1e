/*
 * Lists the user events the product page reacts to; because the class is sealed, a when over it
 * can cover every case without an else.
 */
package co.belvirex.app.productdetails.utils.sealeds

sealed class PDPAction {
    data class VariantChanged(val variantRawId: String) : PDPAction()
    data class GalleryImageChanged(val imageUrl: String, val newSelectedIndex: Int) : PDPAction()
    data object UserLoggedIn : PDPAction()
    data class ProductOptionValueSelected(val productOptionPosition: Int, val productOptionValuePosition: Int) : PDPAction()
    data class MultiplierChanged(val blockId: String, val multiplier: Float) : PDPAction()
    /**
     * Carries the wanted favourite state itself rather than asking for a flip.
     */
    data class ToggleFavorite(val newState: Boolean) : PDPAction()
}
