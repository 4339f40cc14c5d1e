package co.belvirex.app.account.modules.myAccount.recentlyViewed

import android.content.Context
import co.belvirex.app.utils.pokos.ProductWithVariantId

/**
 * Click handler for the success preview.
 * We do nothing here.
 */
internal object RecentlyViewedComposablesRecentlyViewedSuccessPreviewClosure1x2 : (Context, ProductWithVariantId) -> Unit {
    /**
     * Both arguments are ignored, so tapping an item in the preview has no effect.
     */
    override fun invoke(
        context: Context,
        productWithVariantId: ProductWithVariantId
    ) {
        // Do nothing
    }

}
