/*
 * Loads, on activation, the shop metafields that custom blocks may read, and publishes them as a
 * namespace-to-key-to-value map. The metafield repository says which namespace and key pairs to
 * request. A single Storefront query then fetches their values on the IO dispatcher. Any failure
 * is logged and leaves the published value as it was. deactivate cancels a fetch still in flight
 * while keeping the parent job for the next activate.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableShop
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/** The "shop" variable of custom blocks: the shop's metafields that the settings give to custom blocks, by namespace and key. */
class ShopStateFlow(
    private val metafieldRepository: MetafieldRepositoryInterface = BelvirexBaseApplication.getInstance()
        .repositoryComponent.metafieldRepository,
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val ioDispatcher: CoroutineDispatcher = BelvirexBaseApplication.getInstance().appComponent.ioDispatcher(),
    private val logger: LogHelperInterface = LogHelper
) : VariableStateFlow<CustomBlockVariableShop>(CustomBlockVariableShop.SHOP_KEY) {

    private var job: CompletableJob = Job()

    override fun activate() {
        CoroutineScope(job + ioDispatcher).launch {
            try {
                // Each configured entry becomes a HasMetafieldsIdentifier, so one query asks for
                // all of them at once.
                val identifiers = metafieldRepository.getCustomBlockShopMetafields()
                    .map { Storefront.HasMetafieldsIdentifier(it.namespace, it.key) }
                // Only namespace, key and value are selected. Null entries in the returned list
                // are dropped, so an identifier with nothing on the shop simply has no key in the
                // result.
                val metafields = shopifyHelper.performQuery(Storefront.query { root ->
                    root.shop { shop -> shop.metafields(identifiers) { it.namespace().key().value() } }
                }).shop.metafields.filterNotNull()
                // For example, (custom, a, 1), (custom, b, 2) and (other, c, 3) become
                // {custom={a=1, b=2}, other={c=3}}. If a key repeats within one namespace,
                // associate keeps the last value.
                update(CustomBlockVariableShop(
                    metafields.groupBy { it.namespace }.mapValues { (_, fields) -> fields.associate { it.key to it.value } }
                ))
            } catch (exception: Exception) {
                // A failed repository read or query is only logged, so custom blocks keep whatever
                // shop value they had before.
                logger.logError(exception)
            }
        }
    }

    override fun deactivate() {
        job.cancelChildren()
    }
}
