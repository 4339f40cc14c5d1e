/*
 * Compares the configured Shopify store, read fresh from the configuration on every call, against
 * known store constants. The results switch labels and store-specific flags elsewhere in the app.
 */
package co.belvirex.app.utils.repositories.shopifystore

import co.belvirex.app.R
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.commondomain.global.BelvirexConfiguration

/** Which merchant's Shopify store the app runs on, for the few store-specific behaviours. */
object ShopifyStoreRepository : ShopifyStoreRepositoryInterface {

    /**
     * Null until the app configuration is loaded. While it is null, every store check below is
     * false.
     */
    private val shopifyStore: String?
        get() = BelvirexConfiguration.app?.shopifyStore

    val isFashionNovaProd: Boolean
        get() = shopifyStore == ShopifyConstants.FASHION_NOVA_SHOPIFY_STORE

    /**
     * On the JVM, the property's getter is already named isFashionNovaProd(), so this function
     * needs another name to avoid a clashing signature.
     */
    @JvmName("isFashionNovaProdStore")
    fun isFashionNovaProd(): Boolean = isFashionNovaProd

    /**
     * True when the store is any one of four store constants.
     */
    fun isCultureKings(): Boolean = shopifyStore in listOf(
        ShopifyConstants.CULTURE_KINGS_AU_STORE,
        ShopifyConstants.CULTURE_KINGS_NZ_STORE,
        ShopifyConstants.CULTURE_KINGS_US_STORE,
        ShopifyConstants.CULTURE_KINGS_UAT_STORE
    )

    fun isDoseOfColors(): Boolean = shopifyStore == ShopifyConstants.DOSE_OF_COLORS_SHOPIFY_STORE

    /**
     * The constant is a collection, so membership decides.
     */
    fun isPetalAndPup(): Boolean = shopifyStore in ShopifyConstants.PETAL_AND_PUP_SHOPIFY_STORES

    override val isKirill: Boolean
        get() = shopifyStore == ShopifyConstants.KIRILL_SHOPIFY_STORE

    /**
     * Built from the shop's domain URL on each read.
     */
    val accountURL: String
        get() = "${BelvirexConfiguration.shop?.domainUrl}/account"

    val foursixtyHeaderMessage: String?
        get() = BelvirexConfiguration.themeOptions?.foursixtyHeaderMessage

    /**
     * Both labels hang on the same store check. That store shows add_to_bag and my_bag, and every
     * other store shows add_to_cart and my_cart.
     */
    override val addToCartRes: Int
        get() = if (isFashionNovaProd) R.string.add_to_bag else R.string.add_to_cart

    override fun getMyCartRes(): Int = if (isFashionNovaProd) R.string.my_bag else R.string.my_cart
}
