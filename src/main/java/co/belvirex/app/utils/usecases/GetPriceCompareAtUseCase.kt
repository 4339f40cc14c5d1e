package co.belvirex.app.utils.usecases

import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.pokos.PriceCompareAt
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import com.google.gson.JsonParser
import com.shopify.buy3.Storefront

/**
 * The compare-at price (e.g. MSRP) a variant carries in the variant metafield configured for the MSRPOverstock
 * context: a JSON value with "price", "prefix" and "description".
 */
class GetPriceCompareAtUseCase(
    private val metafieldRepository: MetafieldRepositoryInterface = MetafieldRepository
) {
    operator fun invoke(variant: Storefront.ProductVariant): PriceCompareAt? {
        val metafield = metafieldRepository.getPriceCompareAtMetafield() ?: return null
        val value = variant.getAliasedMetafield(metafield.alias)?.value ?: return null
        return runCatching {
            val json = JsonParser.parseString(value).asJsonObject
            PriceCompareAt(
                prefix = json.get("prefix")?.asString.orEmpty(),
                description = json.get("description")?.asString.orEmpty(),
                price = json.get("price").asBigDecimal
            )
        }.getOrNull()
    }
}
