/*
 * Binds a Shopify product, or a cart item, into a product card whose child views are found by
 * string key in the map each subclass supplies as viewsList. setupProductView asks
 * GetDynamicProductSettingsVariantUseCase for a variant and falls back to the first-variant path
 * when it returns null. Either path loads the image through Glide and then has setupView fill the
 * title, prices, compare-at description, sold-out label, promo banner and badges. Cart rows can
 * then call updatePrice, which picks one pricing branch by subscription, free gift, discount or
 * feature flag. Each view lookup is a safe cast, so a missing or mistyped key just skips the step
 * that uses it.
 */
package co.belvirex.app.utils.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.promobanner.PromoBannerPosition
import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setComparePrice
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setProductPrice
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.getAvailableVariant
import co.belvirex.app.utils.extensions.shopify.getAvailableVariants
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.extensions.shopify.getCurrency
import co.belvirex.app.utils.extensions.shopify.getCurrencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getPrice
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.app.utils.usecases.GetPriceCompareAtUseCase
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.customviews.SubscriptionView
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.utils.DrawableHelpers
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.isNotNull

import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import com.shopify.buy3.Storefront

import java.math.BigDecimal

/**
 * Subclasses supply viewsList. The constructor parameters default to fresh helpers and
 * application-wide repositories, so callers only pass what they need to change.
 */
abstract class ProductViewHolder(
    private val glideManager: RequestManager,
    private val view: View,
    private val imageFill: Boolean? = null,
    private val filterPlusSizeImages: Boolean = false,
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
    private val getDynamicProductSettingsVariantUseCase : GetDynamicProductSettingsVariantUseCase = GetDynamicProductSettingsVariantUseCase(),
    private val getPriceCompareAtUseCase: GetPriceCompareAtUseCase = GetPriceCompareAtUseCase(),
    open val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
    open val showBadges: Boolean = false,
    open val hideBottomBadgeWhenSoldOut: Boolean = false,
    open val collectionImageTagMetafield: String? = null,
    open val collectionLowestCostMetafield: Boolean = false,
) : RecyclerView.ViewHolder(view) {
    /**
     * Holds the raw id of the variant chosen by the dynamic settings use case. Only
     * setupProductView writes it, and the first-variant fallback leaves it as it was.
     */
    open var dynamicProductSettingsVariantId: String? = null

    open val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    /**
     * The lazy delegate waits until first access, after the subclass has built viewsList, before
     * looking up the view. A null result is cached like any other value.
     */
    private val itemNameView: TextView? by lazy { getTextView("itemName") }
    private val priceView: TextView? by lazy { getTextView("itemPrice") }
    private val comparePriceView: TextView? by lazy { getTextView("itemComparePrice") }
    private val priceDescription: TextView? by lazy { getTextView("itemPriceDescription") }
    private val discountView: TextView? by lazy { getTextView("itemDiscount") }
    /**
     * Resolved the same way as the text views; the value is null unless the key maps to a
     * SubscriptionView.
     */
    private val subscriptionView: SubscriptionView? by lazy { viewsList["itemSubscription"] as? SubscriptionView }

    /**
     * Applies the Dynamic Product Settings variant if the product has one,
     * otherwise shows the first variant
     *
     * @param product [Storefront.Product] to show to UI
     */
    open fun setupProductView(product: Storefront.Product) {
        // apply hands back the non-null variant, so the elvis fallback runs only when the use case
        // itself returns null.
        getDynamicProductSettingsVariantUseCase.invoke(product, collectionImageTagMetafield, collectionLowestCostMetafield)?.apply {
            setupVariantView(product, this)
            // Recorded after the view is filled, so the id matches the variant now on screen.
            dynamicProductSettingsVariantId = RawIdHelper.rawId(this)
        } ?: setupFirstVariantView(product)
    }

    /**
     * Shows the given variant on the product view
     *
     * @param product to show
     * @param variant of the product to show
     */
    protected fun setupVariantView(product: Storefront.Product, variant: Storefront.ProductVariant) {
        setupImage(product, variant)

        // A compare-at result from the use case takes precedence over the variant's own compare-at
        // price. A missing prefix or description becomes an empty string.
        getPriceCompareAtUseCase.invoke(variant).also {
            setupView(
                product,
                variant.getCurrencyPrice(),
                (it?.price?:variant.getCurrencyCompareAtPrice()),
                it?.prefix.orEmpty(),
                variant.getCurrency(),
                it?.description.orEmpty()
            )
        }
    }

    /**
     * Finds the variant whose raw id equals variantId. A null id or no match falls back to
     * setupProductView, and the returned ProductWithVariant then carries no variant.
     */
    protected fun setupVariantView(product: Storefront.Product, variantId: String? = null): ProductWithVariant {
        val variant = product.getVariantsObjects()?.firstOrNull { RawIdHelper.rawId(it) == variantId }
        return if (variant != null) {
            setupVariantView(product, variant)
            ProductWithVariant(product, variant)
        } else {
            setupProductView(product)
            ProductWithVariant(product)
        }
    }

    /**
     * Branches are checked in order and only the first match runs, so a subscription item that is
     * also discounted gets the subscription pricing. When nothing matches, the price set by the
     * earlier product setup stays as it is.
     */
    protected fun updatePrice(item: CartItem) {
        when {
            item.isSubscription -> setupSubscriptionDiscount(item)
            item.isFreeGift -> setupFreeGiftDiscount(item)
            item.isDiscounted -> setupDiscount(item)
            FeatureFlagRepository.isCartPriceStrikethroughEnabled -> useCostForPricing(item)
        }
    }

    /**
     * Shows cost and cost compare-at prices with no promo banner config, and hides the
     * subscription label left by an earlier bind.
     */
    private fun useCostForPricing(cartItem: CartItem){
        subscriptionView?.gone()
        priceView?.apply {
            setProductPrice(
                product = cartItem.product,
                variantPrice = cartItem.costPrice,
                variantComparedAtPrice = cartItem.costCompareAtPrice,
                comparePriceView = comparePriceView,
                currencyCode = cartItem.variant.getCurrency()
            )
        }
    }

    /**
     * A product counts as sold out when none of its variants is available.
     */
    protected fun isProductSoldOut(product: Storefront.Product): Boolean {
        return product.getAvailableVariants().isEmpty()
    }

    /**
     * True when getAvailableVariant finds no available variant for variantId.
     */
    protected fun isProductVariantSoldOut(product: Storefront.Product, variantId: String): Boolean {
        return product.getAvailableVariant(variantId) == null
    }

    /**
     * Coming soon needs both a countdown timer block and a valid future date metafield on the
     * product.
     */
    protected fun isComingSoon(product: Storefront.Product): Boolean {
        return if (!pdpCountdownTimerHelper.hasCountdownTimerBlock()) false
        else pdpCountdownTimerHelper.hasValidFutureMetafieldDate(product)
    }

    /**
     * Picks the variant whose image matches the collection image tag,
     * or the cheapest available variant when lowest cost is requested
     */
    private fun getDynamicProductSettingsVariant(product: Storefront.Product): Storefront.ProductVariant? {
       return when {
           !collectionImageTagMetafield.isNullOrEmpty() -> product.getVariantsObjects()?.firstOrNull{  it.getImage()?.getAltText() == collectionImageTagMetafield }
           collectionLowestCostMetafield -> product.getAvailableVariants()
               .minByOrNull { it.getCurrencyPrice() }
           else -> null
       }
    }

    /**
     * Passes no variant and no prices, so the image and price extensions work from the product
     * alone.
     */
    private fun setupFirstVariantView(product: Storefront.Product) {
        setupImage(product)
        setupView(product)
    }

    private fun setupSubscriptionDiscount(cartItem: CartItem) {
        // The frequency text depends on the subscription type; any other type gives an empty
        // label.
        subscriptionView?.text = when(val selectedSubscription = cartItem.subscriptionProduct) {
            is LegacyRechargeProduct -> { getSubscriptionTextForRecharge(selectedSubscription) }
            is ShopifySubscriptionProduct -> { getSubscriptionTextForShopifyProduct(selectedSubscription) }
            else -> ""
        }

        subscriptionView?.visible()

        // Runs only when both formatted values are non-null. The discounted price becomes the main
        // price and the cart item's price is shown as the compare price, so a null discountedPrice
        // leaves the price view untouched.
        safeLet(
            cartItem.discountedPrice?.asCurrency(),
            cartItem.price.asCurrency()
        ) { formattedDiscountPrice, formattedPrice ->
            priceView?.apply {
                setComparePrice(
                    formattedDiscountPrice,
                    formattedPrice,
                    "",
                    comparePriceView
                )
            }
        }

        // Subscription rows hide the discount message view.
        discountView?.gone()
    }

    private fun getSubscriptionTextForRecharge(selectedSubscription: LegacyRechargeProduct?): String {
        // Fills the format string with the selected interval frequency and the interval unit's
        // text.
        return itemView.context.getString(
            R.string.subscriptions_recharge_frequency,
            selectedSubscription?.selectedIntervalFrequency,
            selectedSubscription?.orderIntervalUnit.toString()
        )
    }

    private fun getSubscriptionTextForShopifyProduct(shopifySubscriptionProduct: ShopifySubscriptionProduct?): String {
        // Fills the format string with the selected Shopify subscription, using an empty string
        // when it is absent.
        return itemView.context.getString(
            R.string.subscriptions_shopify_frequency,
            shopifySubscriptionProduct?.selectedShopifySubscription.orEmpty()
        )
    }

    /**
     * Hides the subscription label and discount message, then shows zero as the price with the
     * product's regular price as the compare price.
     */
    private fun setupFreeGiftDiscount(cartItem: CartItem) {
        subscriptionView?.gone()
        discountView?.gone()
        priceView?.apply {
            setComparePrice(
                BigDecimal.ZERO.asCurrency(),
                cartItem.product.getPrice().asCurrency(),
                "",
                comparePriceView
            )
        }
    }

    private fun setupDiscount(cartItem: CartItem) {
        subscriptionView?.gone()
        discountView?.apply {
            // A null or blank discount message hides the view instead of showing empty text.
            if (cartItem.discountMessage.isNullOrBlank()) gone()
            else {
                text = cartItem.discountMessage
                setTextColor(themeV2Colors.secondaryTextColor(context))
                visible()
            }
        }
        //use cost for pricing
        val costPrice = cartItem.costPrice
        val costCompareAtPrice = cartItem.costCompareAtPrice
        // Cost pricing wins only when the flag is on, both costs exist and the cost is strictly
        // lower. For example, cost 20 against compare-at 25 shows 20 with 25 as the compare price,
        // while 25 against 25 falls through to the discounted price branch.
        if(FeatureFlagRepository.isCartPriceStrikethroughEnabled && costPrice != null && costCompareAtPrice != null && costPrice < costCompareAtPrice){
            priceView?.apply {
                setComparePrice(
                    costPrice.asCurrency(),
                    costCompareAtPrice.asCurrency(),
                    "",
                    comparePriceView
                )
            }
        }
        //use discounted price
        else if (cartItem.discountedPrice != null) {
            // The compare price here is the product's price, whereas the subscription branch
            // compares against the cart item's price.
            safeLet(
                cartItem.discountedPrice?.asCurrency(),
                cartItem.product.getPrice().asCurrency()
            ) { formattedDiscountPrice, formattedPrice ->
                priceView?.apply {
                    setComparePrice(
                        formattedDiscountPrice,
                        formattedPrice,
                        "",
                        comparePriceView
                    )
                }
            }
        }
    }

    private fun setupView(
        product: Storefront.Product,
        variantPrice: BigDecimal? = null,
        variantComparedAtPrice: BigDecimal? = null,
        variantComparedAtPrefix: String? = "",
        variantCurrency: String? = null,
        variantCompareAtDescription: String? = null,
    ) {
        // Looked up once from the product's collection handles and shared by the price display and
        // the promo banner.
        val promoConfig = PromoEngineRepository.getPromoConfig(product.getCollectionHandles())
        // Collection pricing is on whenever a tag metafield is set, even an empty one, or when
        // lowest cost is requested.
        val isCollectionPricing = collectionImageTagMetafield.isNotNull()
                || collectionLowestCostMetafield

        itemNameView?.text = (product.getFormattedTitle())
        priceView?.apply {
            setProductPrice(
                product = product,
                variantPrice = variantPrice,
                variantComparedAtPrice = variantComparedAtPrice,
                variantComparedAtPrefix = variantComparedAtPrefix,
                currencyCode = variantCurrency,
                promoBannerConfig = promoConfig,
                isCollectionPricing = isCollectionPricing,
                comparePriceView = comparePriceView
            )
        }


        // Shown only for a non-blank description, so binding a product without one hides text left
        // by an earlier bind.
        priceDescription?.apply {
            if (variantCompareAtDescription.isNullOrBlank()) {
                setVisible(false)
            } else {
                setVisible(true)
                setTextColor(themeV2Colors.secondaryTextColor(this.context))
                text = variantCompareAtDescription
            }
        }

        itemNameView?.setTextColor(themeV2Colors.productTitleColor(view.context))
        // Visibility and theme styling are applied on every bind, so a recycled row never keeps an
        // old sold-out state.
        getTextView("soldOut")?.apply {
            setVisible(isProductSoldOut(product))
            background = DrawableHelpers.createBorderedDrawable(
                itemView.context,
                themeV2Colors.inputBackgroundColor(view.context),
                themeV2Colors.dividingLinesColor(view.context)
            )
            setTextColor(themeV2Colors.primaryTextColor(view.context))
        }

        setupPromoBanner(promoConfig)

        // Badges are hidden explicitly when disabled, so a recycled row cannot keep badges from a
        // previous product.
        if (showBadges) {
            setupProductBadges(product)
        } else {
            hideProductBadges()
        }
    }

    private fun setupImage(
        product: Storefront.Product,
        productVariant: Storefront.ProductVariant? = null
    ) {
        getImageView("image")?.apply {
            // A null productVariant is passed through to getImageUrl as is, together with the
            // plus-size filter flag.
            val url = product.getImageUrl(productVariant, filterPlusSizeImages, 400)
            setImageScale()
            setUrlWithOwner(glideManager, url)
        }
        // Runs even when the image view is missing, and subclasses can override it.
        setImageAspectRatio()
    }

    open fun setImageAspectRatio() {
        getImageView("image")?.applyThemedProductImageAspectRatio()
    }

    private fun setupPromoBanner(promoBannerConfig: PromoBannerConfig?) {
        val promoBannerLabel = getTextView("promoBannerImageOverlay")

        // The overlay label is hidden when the promo engine is disabled or no config matched the
        // product's collections.
        if (!PromoEngineRepository.isEnabled || promoBannerConfig == null) {
            promoBannerLabel?.gone()
            return
        }

        // Only the image overlay position uses this label; every other position hides it.
        when (promoBannerConfig.position) {
            PromoBannerPosition.IMAGE_OVERLAY -> {
                setPromoBannerLabel(
                    promoBannerConfig = promoBannerConfig,
                    promoBannerLabel = promoBannerLabel
                )
                promoBannerLabel?.visible()
            }

            else -> {
                promoBannerLabel?.gone()
            }
        }
    }

    private fun setPromoBannerLabel(
        promoBannerConfig: PromoBannerConfig,
        promoBannerLabel: TextView?
    ) {
        // Text and both colors come straight from the config.
        promoBannerLabel?.apply {
            text = promoBannerConfig.text
            setTextColor(promoBannerConfig.textColorInt)
            setBackgroundColor(promoBannerConfig.backgroundColorInt)
        }
    }

    private fun setupProductBadges(product: Storefront.Product) {
        // Badges are chosen from the product's tags for the product list page.
        val badges =
            ProductBadgesRepository.getBadges(UIBadgePage.LIST_OF_PRODUCTS, product.tags)

        // The title text is set only when all three views and the top badge exist. The card and
        // icon are checked for presence but not otherwise used.
        safeLet(
            getTextView("badgeTopTitle"),
            getMaterialCardView("badgeTop"),
            badges.top,
            getImageView("badgeTopIcon")
        ) { title, _, badge, _ ->
            title.text = badge.text
        }
        safeLet(
            getTextView("badgeBottomTitle"),
            getMaterialCardView("badgeBottom"),
            badges.bottom,
            getImageView("badgeBottomIcon")
        ) { title, _, badge, _ ->
            title.text = badge.text
        }
        safeLet(
            getTextView("badgeBelowTitle"),
            getMaterialCardView("badgeBelow"),
            badges.below,
            getImageView("badgeBelowIcon")
        ) { title, _, badge, _ ->
            title.text = badge.text
        }
        // Visibility is set separately from the title, so a card can show while a missing title
        // view leaves its text unset.
        getMaterialCardView("badgeTop")?.setVisible(badges.top.isNotNull())
        // When hideBottomBadgeWhenSoldOut is set, a sold-out product hides its bottom badge even
        // if one matched.
        getMaterialCardView("badgeBottom")?.setVisible(if (hideBottomBadgeWhenSoldOut) {
            badges.bottom.isNotNull() && !isProductSoldOut(product)
        } else {
            badges.bottom.isNotNull()
        })
        getMaterialCardView("badgeBelow")?.setVisible(badges.below.isNotNull())
    }

    private fun hideProductBadges() {
        // Hides all three badge cards. Their titles keep whatever text they had before.
        getMaterialCardView("badgeTop")?.setVisible(false)
        getMaterialCardView("badgeBottom")?.setVisible(false)
        getMaterialCardView("badgeBelow")?.setVisible(false)
    }

    /**
     * Each helper returns null when the key is absent or the view is of another type.
     */
    private fun getTextView(key: String) = viewsList[key] as? TextView
    private fun getImageView(key: String) = viewsList[key] as? ImageView
    private fun getCardView(key: String) = viewsList[key] as? CardView
    private fun getMaterialCardView(key: String) = viewsList[key] as? MaterialCardView

    /**
     * Maps keys such as itemName, itemPrice, image, soldOut and the badge keys to the subclass
     * layout's views. It must be ready before the first bind.
     */
    abstract val viewsList: Map<String, View>

    companion object {
        private const val CENTER_BADGE_BELOW_HORIZONTAL_MARGIN = 0f
        private const val CENTER_BADGE_MARGIN = 8f
    }
}
