/*
 * Yields true whenever a selected gift id is present, and false when it is null.
 */
package co.belvirex.app.cart.modules.giftwithpurchase

internal object GiftWithPurchaseViewModelGiftSelectedLiveDataClosure : (String?) -> Boolean {
    override fun invoke(selectedGiftId: String?): Boolean {
        return selectedGiftId != null
    }
}
