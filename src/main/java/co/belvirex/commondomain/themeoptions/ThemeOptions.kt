/*
 * Holds per-store display and behaviour settings that Gson parses from JSON: on/off flags, message
 * texts, background and link strings, injected css and javascript, and nested settings objects.
 * Gson matches each JSON key to the name in the property's SerializedName annotation, not to the
 * Kotlin property name. The three members at the end are not parsed. They are worked out from the
 * parsed strings each time they are read: the sign-in policy comes from accounts, and whether
 * discounts are on comes from discounts. Because nothing is cached, a copy with a different
 * accounts or discounts value gives new answers straight away.
 */
package co.belvirex.commondomain.themeoptions

import co.belvirex.commondomain.themeoptions.enums.Account
import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin on the JVM also emits a parameterless
 * constructor. Gson can build the object from that constructor, so keys missing from the payload
 * keep these defaults. For example, giftCardsEnabled stays true and isQuickAddProductEnabled stays
 * false when the payload leaves them out. Several Kotlin names differ from their JSON keys:
 * shareProductDetail is read from sharePDP, and onboardingBgImgUrl from onboardingBackground.
 * Renaming a property leaves parsing unchanged as long as its SerializedName stays the same, but
 * editing a SerializedName value changes which key is read. Equality, hashCode and copy cover only
 * the constructor parameters.
 */
data class ThemeOptions(
    @SerializedName("discounts")
    @Expose
    val discounts: String? = null,

    @SerializedName("accounts")
    @Expose
    val accounts: String? = null,

    @SerializedName("discountMessage")
    @Expose
    val discountMessage: String? = null,

    @SerializedName("giftCardMessage")
    @Expose
    val giftCardMessage: String? = null,

    @SerializedName("giftCardsEnabled")
    @Expose
    val giftCardsEnabled: Boolean = true,

    @SerializedName("displaySoldOutProducts")
    @Expose
    val displaySoldOutProducts: Boolean = true,

    @SerializedName("checkoutNotesMessage")
    @Expose
    val checkoutNotesMessage: String? = null,

    @SerializedName("sizeGuideUrl")
    @Expose
    val sizeGuideUrl: String? = null,

    @SerializedName("shippingInfoUrl")
    @Expose
    val shippingInfoUrl: String? = null,

    @SerializedName("discountBackground")
    @Expose
    val discountBackground: String? = null,

    @SerializedName("giftCardBackground")
    @Expose
    val giftCardBackground: String? = null,

    @SerializedName("isNotesFieldEnabled")
    @Expose
    val isNotesFieldEnabled: Boolean? = null,

    @SerializedName("phoneNumberRequired")
    @Expose
    val isPhoneNumberRequired: Boolean = false,

    @SerializedName("applications")
    @Expose
    val applications: List<Application>? = null,

    @SerializedName("isPromoBannerEnabled")
    @Expose
    @Deprecated(
        message= "This theme option is deprecated. Use PromoEngineRepository or integrations instead.",
        replaceWith = ReplaceWith(expression = "PromoEngineRepository.isEnabled", imports = ["co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository"])
    )
    val isPromoBannerEnabled: Boolean? = null,

    @SerializedName("css")
    @Expose
    val css: String? = null,

    @SerializedName("javascript")
    @Expose
    val javascript: String? = null,

    @SerializedName("isQuickAddProductEnabled")
    @Expose
    val isQuickAddProductEnabled: Boolean = false,

    @SerializedName("onboardingBackground")
    @Expose
    val onboardingBgImgUrl: String? = null,

    @SerializedName("onboardingEnabled")
    @Expose
    val isOnboardingEnabled: Boolean = false,

    @SerializedName("isVendorEnabled")
    @Expose
    val isVendorEnabled: Boolean = false,

    @SerializedName("favoritesBackground")
    @Expose
    val favoritesBackground: String? = null,

    @SerializedName("favoriteMessage")
    @Expose
    val favoriteMessage: String? = null,

    @SerializedName("showVariantImagesInVariantDropdown")
    @Expose
    val showVariantImagesInVariantDropdown: Boolean = false,

    @SerializedName("hasVerticalMediaInDescription")
    @Expose
    val hasVerticalMediaInDescription: Boolean = false,

    @SerializedName("isCheckoutAlertEnabled")
    @Expose
    val isCheckoutAlertEnabled: Boolean = false,

    @SerializedName("isCartAlertEnabled")
    @Expose
    val isCartAlertEnabled: Boolean = false,

    @SerializedName("sharePDP")
    @Expose
    val shareProductDetail: Boolean = true,

    @SerializedName("foursixtyHeaderMessage")
    @Expose
    val foursixtyHeaderMessage: String? = null,

    @SerializedName("manageSubscriptionOnWeb")
    @Expose
    val manageSubscriptionOnWeb: Boolean = false,

    @SerializedName("autoSelectVariantOnPDP")
    @Expose
    val autoSelectVariantOnPDP: Boolean = true,

    @SerializedName("fullWebCheckout")
    @Expose
    val fullWebCheckout: Boolean = false,

    @SerializedName("notifyWhenAvailable")
    @Expose
    val notifyWhenAvailable:Boolean?=null,

    @SerializedName("enableAccountCreation")
    @Expose
    val enableAccountCreation: Boolean = true,

    @SerializedName("multipageUrlTakeover")
    @Expose
    val multipageUrlTakeover: List<MultipageUrlTakeover> = emptyList(),

    @SerializedName("enableMulticurrency")
    @Expose
    val enableMultiCurrency: Boolean = false,

    @SerializedName("pdpShowInstallmentPayWhenDefaultCurrencySelected")
    @Expose
    val pdpShowInstallmentPayWhenDefaultCurrencySelected: Boolean = true,

    @SerializedName("productNameFormat")
    @Expose
    val productNameFormat: ProductNameFormat? = null,

    @SerializedName("autoselectVariantConfig")
    @Expose
    val autoSelectVariantConfig: AutoSelectVariantConfig? = null,

    @SerializedName("hiddenProductOptions")
    @Expose
    val hiddenProductOptions: List<String> = emptyList(),

    @SerializedName("excludedImageAltText")
    @Expose
    val excludedImageAltText: List<String> = emptyList(),

  @SerializedName("relatedProductsConfig")
  @Expose
    val relatedProductsConfig: RelatedProductsConfig? = null,

    @SerializedName("freeGiftDiscount")
    @Expose
    val freeGiftDiscount: FreeGiftDiscount? = null,

    @SerializedName("customProductTitle")
    @Expose
    val customProductTitle: CustomProductTitle? = null,

    @SerializedName("forgotPasswordMessage")
    @Expose
    val forgotPasswordMessage: String? = null,

    @SerializedName("forgotPasswordBackground")
    @Expose
    val forgotPasswordBackground: String? = null,

    @SerializedName("isCheckoutPollingEnabled")
    @Expose
    val isCheckoutPollingEnabled: Boolean = false,

    @SerializedName("isFavoriteSwipeInCartEnable")
    @Expose
    val isFavoriteSwipeInCartEnable: Boolean = true,

    @SerializedName("isAddFavoritedFromCartEnabled")
    @Expose
    val isAddFavoritedFromCartEnabled: Boolean = true,

    @SerializedName("productCountdownTimerTimezone")
    @Expose
    val productCountdownTimerTimezone: String? = null,

    @SerializedName("hideCheckoutLoyaltyIcon")
    @Expose
    val hideCheckoutLoyaltyIcon: Boolean? = false,

    @SerializedName("customWebviewParams")
    @Expose
    val customWebviewParams: List<CustomWebViewUrlAndParam>? = null,

    @SerializedName("floatingCart")
    @Expose
    val floatingCart: Boolean? = false,

    @SerializedName("maximumProductImages")
    @Expose
    val maximumProductImages:Int? = null,

    @SerializedName("isShopPayEnabledCart")
    @Expose
    val isShopPayEnabledCart: Boolean? = false,

    @SerializedName("isShopPayEnabledPDP")
    @Expose
    val isShopPayEnabledPDP: Boolean? = false,

    @SerializedName("giftEngineFields")
    @Expose
    val giftEngineFields: GiftEngineFields? = null,

    @SerializedName("cartBannerFields")
    @Expose
    val cartBannerFields: CartBannerFields? = null,

    @SerializedName("shopifySubscriptions")
    @Expose
    val shopifySubscriptions: Boolean? = false,

    @SerializedName("languageOptions")
    @Expose
    val languageOptions: LanguageOptions? = null,

    @SerializedName("notificationMessage")
    @Expose
    val notificationMessage: String? = null,

    @SerializedName("shouldDisplayPushReOptIn")
    @Expose
    val shouldDisplayPushReOptIn: Boolean = false,

    @SerializedName("inAppReviewsEnabled")
    @Expose
    val inAppReviewsEnabled: Boolean? = true,

    @SerializedName("hideSingleProductOptions")
    @Expose
    val hideSingleProductOptions: Boolean? = false,

    @SerializedName("multiBlockTabFormat")
    @Expose
    val multiBlockTabFormat: MultiBlockTabFormat? = null
) {
    // A getter with no backing field, so Gson neither reads nor writes it. Account.getAccount runs
    // again on each access with the raw accounts string, which may be null when the payload has no
    // accounts key.
    val account: Account get() = Account.getAccount(accounts)
    // True only when the value resolved from accounts equals Account.REQUIRED, and false for any
    // other result. Each read goes through the account getter, so the accounts string is resolved
    // again every time.
    val signInRequired: Boolean get() = account == Account.REQUIRED
    // discounts is a string, not a boolean, and it is compared case-sensitively. A null value (key
    // absent) or exactly "true" turns discounts on. Values such as "false", "TRUE" or "yes" all
    // give false. Discounts therefore stay on by default and are switched off by any other value
    // the store sends.
    fun areDiscountsEnabled(): Boolean = discounts == "true" || discounts == null
}
