/*
 * Runs app start-up and holds the main screen's state: it turns a launch intent into data for the
 * next screen, builds the side menu, country and app-switcher spinners, and routes menu, country,
 * push-permission and launch pop-up choices to repositories and one-shot events. init() waits for
 * the start-up repository before it reads the intent, and its success starts a collector that
 * rebuilds MainUIState on every home UI state emission. Persistent screen state sits in the
 * mainUIState flow, while single actions such as navigating, restarting or showing a dialog go out
 * as SingleLiveEvents. The applications list built for the app switcher is later read back by
 * position when a spinner entry is clicked.
 */
package co.belvirex.app

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.analytics.constants.AnalyticsParametersKeyConstants
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.analytics.enums.PushNotificationIdentifierType
import co.belvirex.app.analytics.helpers.AppLauncherSourceHelper
import co.belvirex.app.analytics.helpers.AppLauncherSourceHelperInterface
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.models.app.MenuEntry
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.models.dashboard.pokos.AppSwitcherSpinnerOption
import co.belvirex.app.models.dashboard.pokos.MainToolBarState
import co.belvirex.app.models.dashboard.pokos.MainUIState
import co.belvirex.app.models.dashboard.sealeds.LaunchPopUp
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.models.startuprepository.GoogleAppUpdate
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.app.utils.enums.ViewType
import co.belvirex.app.utils.helpers.AppsFlyerDeepLinkHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.helpers.NotificationPayloadHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface
import co.belvirex.app.utils.navigation.RestrictedDestinationCoordinator
import co.belvirex.app.utils.pokos.AbandonedDialogData
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.usecases.FirstLaunchUseCase
import co.belvirex.app.utils.usecases.GetLaunchPopUpUseCase
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.app.utils.usecases.appswitch.SwitchAppUseCase
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commondomain.pokos.CountrySpinnerState
import co.belvirex.commondomain.pokos.DeviceInfo
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.themeoptions.Application
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.firebase.messaging.FirebaseMessaging
import com.mukesh.countrypicker.CountryPicker
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.NavTypeSource
import com.belvirex.tracker.events.NavigationType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Every collaborator has a default taken from application singletons or new instances, so only the
 * notification permission and permission checker must be passed in. Several defaults reuse earlier
 * parameters: the launch pop-up use case gets the same permission values, and the app switch use
 * case gets the same logout use case and switch repository.
 */
class MainViewModel(
    private val notificationPermission: Permission?,
    private val permissionChecker: PermissionCheckerWrapper,
    private val appStartUpRepository: AppStartUpRepositoryInterface = BelvirexBaseApplication.instance.appStartUpRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.instance,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val countryPicker: CountryPicker = CountryPicker.Builder()
        .with(BelvirexBaseApplication.instance.applicationContext).build(),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val getLaunchPopUpUseCase: GetLaunchPopUpUseCase = GetLaunchPopUpUseCase(
        notificationPermission = notificationPermission,
        permissionChecker = permissionChecker
    ),
    private val appsFlyerDeepLinkHelper: AppsFlyerDeepLinkHelper = AppsFlyerDeepLinkHelper,
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val deepLinkHelper: DeepLinkHelper = DeepLinkHelper(buildConfigUtil = buildConfigUtil, preferencesHelper = preferencesHelper),
    private val appLauncherSourceHelper: AppLauncherSourceHelperInterface = AppLauncherSourceHelper,
    private val getCheckoutDestinationUseCase: GetCheckoutDestinationUseCase = GetCheckoutDestinationUseCase(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
    private val logoutUseCase: LogoutUseCase = LogoutUseCase(),
    private val switchAppUseCase: SwitchAppUseCase = SwitchAppUseCase(
        logoutUseCase = logoutUseCase,
        appSwitchRepository = appSwitchRepository
    ),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val firstLaunchUseCase: FirstLaunchUseCase = BelvirexBaseApplication.instance.appComponent.firstLaunchUseCase,
    private val iterablePushNotificationHelper: IterablePushNotificationHelperInterface? = BelvirexBaseApplication.instance.integrationComponent.iterablePushNotificationHelper,
    private val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface = BelvirexBaseApplication.instance.integrationComponent.klaviyoIntegrationHelper,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface = BelvirexBaseApplication.instance.appComponent.addToCartFromCustomBlockUseCase,
    private val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository,
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
) : ViewModel() {

    companion object {
        /**
         * App title that gets the EU flag drawable instead of a flag looked up by ISO code.
         */
        private const val COUNTRY_CODE_EU = "EU"
        /**
         * Number of logo taps that opens the debug dialog.
         */
        private const val OPEN_DEBUG_DIALOG_COUNT = 10
    }

    // Posted only after start-up has failed and every retry is used up.
    val noInternetSingleEvent = SingleLiveEvent<Throwable>()
    val setMainScreenIntentSingleEvent = SingleLiveEvent<Intent>()
    val startOnboardingSingleEvent = SingleLiveEvent<HashMap<String, Any>>()
    val clickedMenuEntryLiveData = MutableLiveData<Pair<MenuEntry, AccountCreateSource?>?>()
    // Passes the cart repository's item count straight through.
    val productsCountLiveData = cartRepository.itemsCountLiveData
    val selectedCountryConfirmationLiveEvent = SingleLiveEvent<BelvirexCountry>()
    val restartAppLiveEvent = SingleLiveEvent<Unit>()
    val reloadAppCurrencyChangedLiveEvent = SingleLiveEvent<Unit>()
    val closeMenuLiveEvent = SingleLiveEvent<Unit>()
    val referralNavigationLiveData = SingleLiveEvent<Unit>()
    val smsOptInNavigationLiveData = SingleLiveEvent<Unit>()

    //Launch Pop Ups
    val showAdTrackingOptInLiveData = SingleLiveEvent<String>()
    val showPushEngagementDialogLiveData = SingleLiveEvent<String?>()
    val askForNotificationsPermissionLiveEvent = SingleLiveEvent<Permission>()
    val showAbandonedLiveEvent = SingleLiveEvent<AbandonedDialogData>()
    val showCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation?>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showPushNotificationsPermanentlyDeniedLiveEvent = SingleLiveEvent<Unit>()

    // Passes the start-up repository's in-app update event straight through.
    val showInAppUpdateLiveEvent: SingleLiveEvent<GoogleAppUpdate> = this.appStartUpRepository.updateTypeFromGoogleLiveData

    //region Passthrough LiveData
    val authenticationUrlLiveData = userRepository.authenticationUrlReceivedLiveEvent
    //endregion

    private val _mainUIState = MutableStateFlow(MainUIState())
    val mainUIState: StateFlow<MainUIState> = _mainUIState
    // Counts logo taps toward OPEN_DEBUG_DIALOG_COUNT and is reset to 0 when the dialog opens.
    private var logoClickedCount = 0

    // Filled by setupAppSwitcher() and read by position in onAppSwitchSpinnerEntryClicked(), so
    // spinner index i always means applications[i].
    private var applications = emptyList<Application>()

    // Start-up retry budget. It is decremented on each failure, so initialize can run up to 4
    // times before the no-internet event is posted. Nothing shown here resets it.
    private var retries = 3
    // Start-up initialization is awaited first, retries included, and only then is the intent
    // read. Even when start-up ends with the no-internet event, routing still goes ahead. An
    // intent flagged as a currency-change reload reloads the cart before starting.
    suspend fun init(intent: Intent, belvirexUpdateInfo: BelvirexUpdateInfo? = null) {
        initializeStartUpRepo(intent, belvirexUpdateInfo)
        val isAppReloadingCurrencyChanged = intent.getBooleanExtra("isAppReloadingCurrencyChanged", false)
        val nextScreenData = processIntent(intent)
        if (isAppReloadingCurrencyChanged) {
            reloadApplicationOnCurrencyChange(nextScreenData, intent)
        } else {
            startApplication(nextScreenData, intent)
        }
    }

    /** A link or push that reaches the running app: the screen it asks for, resolved as the start resolves it. */
    fun onNewIntent(intent: Intent) = setMainScreenIntent(processIntent(intent), intent)

    // Runs when the gated login flow ends. If the gate no longer applies, the pending custom-block
    // items are added to the cart and the cart is shown. The pending items are cleared in either
    // case, and only after any add has finished.
    fun onGatedLoginCompleted() {
        viewModelScope.launch {
            if (!gatedLoginRepository.shouldLaunchGatedLoginDialog) {
                addToCartFromCustomBlockUseCase.invoke(
                        items = gatedLoginRepository.customBlockPendingItems,
                        source = CartAddSource.dashboard_custom_block
                )

                showCartLiveEvent.call()
            }

            gatedLoginRepository.clearPendingItems()
        }
    }

    // Sends one navigation analytics event. Destination and current route are cut to their first
    // path segment, the route id comes from the full destination, and the current title is looked
    // up among the given screens. The icon's URL and type name are sent as the item id and content
    // type.
    fun logNavigationInteracted(
        screens: List<Screen>,
        navigationType: NavigationType,
        navItemText: String? = null,
        navItemIndex: Int? = null,
        icon: Image?,
        destination: String?,
        currentRouteTemplate: String?,
        currentRouteId: String?
    ) {
        // Every screen label is sent, so the event lists the whole navigation set, not just the
        // tapped item.
        val allScreenIds = screens.map { it.label }
        val trimmedDestination = getFirstPathSegment(destination)
        val currentRouteTemplateTrimmed = getFirstPathSegment(currentRouteTemplate)
        val currentRouteTitle = getTitleFromScreens(currentRouteTemplateTrimmed, currentRouteId, screens)
        analyticsHelper.logNavigationInteracted(
            navigationType = navigationType,
            navItemText = navItemText,
            navItemIndex = navItemIndex,
            navItemId = icon?.url,
            navItemContentType = icon?.type?.name,
            navItemDestination = navItemText,
            actualDestination = trimmedDestination,
            actualDestinationId = getRouteId(destination),
            currentTitle = currentRouteTitle,
            currentRouteTemplate = currentRouteTemplateTrimmed,
            currentRouteId = currentRouteId,
            navItemTotalCount = screens.size,
            navItemTotalNames = allScreenIds
        )
    }

    // Keeps only the part of the route before the first "/" and "?"
    private fun getFirstPathSegment(route: String?): String? {
        // Example: "product/12?x=1" splits on "/" to "product", then on "?" to "product". A null
        // route gives null.
        return route?.split("/")?.firstOrNull()?.split("?")?.firstOrNull()
    }

    // Page routes carry their id as the last path segment, so "hybrid-pages/about" gives "about".
    // Any other route has its "id" query parameter read through NavRoutes.
    private fun getRouteId(route: String?): String? {
        return if (route?.startsWith("hybrid-pages") == true || route?.startsWith("phoenix-pages") == true) {
            route.split("/").lastOrNull()
        } else{
            NavRoutes.getDestinationQueryParam(route, "id")
        }
    }

    // For hybrid-pages and phoenix-pages, the route id is appended so the template matches a screen destination
    private fun getTitleFromScreens(trimmedRouteTemplate: String?, routeId: String?, screens: List<Screen>): String {
        val trimmedTemplate = when {
            trimmedRouteTemplate == "hybrid-pages" -> "hybrid-pages/$routeId"
            trimmedRouteTemplate == "phoenix-pages" -> "phoenix-pages/$routeId"
            else -> trimmedRouteTemplate
        }
        // With no matching screen the title is an empty string, never null.
        return screens.firstOrNull { screen ->
            screen.destination == trimmedTemplate
        }?.label ?: ""
    }

    // The cart is initialized inside the coroutine before startApplication(), so the restarted
    // screens see the cart for the new currency.
    private fun reloadApplicationOnCurrencyChange(nextScreenData: HashMap<String, Any>, intent: Intent) {
        viewModelScope.launch {
            cartRepository.initCart()
            startApplication(nextScreenData, intent)
        }
    }

    // Theme colours are set before any routing. A deep link already resolved by the deep link
    // helper replaces the intent's screen data completely. The data then goes to onboarding or to
    // the main screen, never both. The first-launch use case and push logging run after that
    // choice.
    private fun startApplication(nextScreenData: HashMap<String, Any>, intent: Intent) {
        cachePerformanceMonitorFlags()
        setupThemeColorsV1()
        setupThemeV2Colors()

        val finalNextScreenData = if (appsFlyerDeepLinkHelper.hasResolvedDeepLink()) {
            val appsFlyerResolvedDeepLink = appsFlyerDeepLinkHelper.consumeResolvedDeepLink()
            deepLinkHelper.buildIntentDataFromResolvedDeepLink(appsFlyerResolvedDeepLink)
        } else {
            nextScreenData
        }

        if (shouldShowOnboarding()) {
            // The onboarding event takes a fresh map with null values dropped, so it only ever
            // holds non-null entries.
            startOnboardingSingleEvent.postValue(HashMap<String, Any>().apply { finalNextScreenData.forEach { (key, value) -> value?.let { put(key, it) } } })
        } else {
            setMainScreenIntent(finalNextScreenData, intent)
        }
        if (preferencesHelper.isFirstLaunch()) {
            firstLaunchUseCase()
        }

        logPushNotificationReceived(intent)
    }

    // Resolves the deep link, records the launch source (deep link or not) in preferences as a
    // side effect, and merges any notification payload from the extras into the screen data.
    private fun processIntent(intent: Intent): HashMap<String, Any> {
        val resolvedDeepLink = deepLinkHelper.validateDeepLink(intent)
        val notificationPayloadHelper = intent.extras?.let { NotificationPayloadHelper(it) }

        processAppLaunchSource(intent, resolvedDeepLink != null)

        return buildNextScreenData(resolvedDeepLink, notificationPayloadHelper)
    }

    private fun processAppLaunchSource(intent: Intent, isDeepLink: Boolean) {
        preferencesHelper.setAppLauncherSourceType(appLauncherSourceHelper.getSource(intent, isDeepLink))
    }

    // Deep link entries go in first, with null values skipped. At most one payload key is then
    // added, in priority order product, variant, collection, show-cart. For example, a payload
    // with both a product id and a variant id adds only "product_id".
    private fun buildNextScreenData(
        resolvedDeepLink: ResolvedDeepLink?,
        notificationPayloadHelper: NotificationPayloadHelper?
    ): HashMap<String, Any> {
        val nextScreenData = HashMap<String, Any>()
        deepLinkHelper.buildIntentDataFromResolvedDeepLink(resolvedDeepLink).forEach { (key, value) -> value?.let { nextScreenData[key] = it } }

        val productId = notificationPayloadHelper?.productId
        val variantId = notificationPayloadHelper?.variantId
        val rawCollectionId = notificationPayloadHelper?.collectionRawId

        when {
            productId != null -> nextScreenData["product_id"] = productId
            variantId != null -> nextScreenData["variant_id"] = variantId
            rawCollectionId != null -> nextScreenData["collection_id"] = rawCollectionId
            // Stored as the string "true" so that setMainScreenIntent(), which keeps only String
            // and Parcelable values, carries it into the intent.
            notificationPayloadHelper?.showCart == true -> nextScreenData["showCart"] = true.toString()
        }

        return nextScreenData
    }

    // Retries recursively: each failed initialize lands here again until retries reaches 0, and
    // the next failure posts the exception as a no-internet event.
    private suspend fun handleErrors(ex: Throwable, intent: Intent) {
        if (retries > 0) {
            retries--
            initializeStartUpRepo(intent, null)
        } else {
            noInternetSingleEvent.postValue(ex)
        }
    }

    // Reads the push identifiers from the intent and initializes the start-up repository, which
    // returns the DeviceInfo used for the debug dialog text. Any exception goes to handleErrors(),
    // which may call this method again.
    private suspend fun initializeStartUpRepo(intent: Intent, belvirexUpdateInfo: BelvirexUpdateInfo?) {
        val notificationId = if (intent.hasExtra("notification_id")) intent.getStringExtra("notification_id") else null
        val externalId = if (intent.hasExtra(PushNotificationIdentifierType.ITBL.identifier))
            intent.getStringExtra("external_notification_id")
        else null

        val segmentId = intent.getStringExtra("segment_id")

        try {
            val startUpInfo = appStartUpRepository.initialize(
                notificationId,
                externalId,
                segmentId,
                intent,
                belvirexUpdateInfo
            )

            // Launched only after initialize succeeds. It keeps collecting while the view model
            // lives, and each home UI state emission rebuilds the menu, spinners and debug text.
            // Each successful call starts another collector.
            viewModelScope.launch {
                appConfigRepository.homeUIStateFlow.collect { homeUIState ->
                    updateStateForHomeUIState(homeUIState, startUpInfo)
                }
            }
        } catch (ex: Exception) {
            handleErrors(ex, intent)
        }
    }

    // Onboarding is possible only on first launch and only for one specific configured store. Even
    // then it is shown only if the theme options enable it. A missing setting counts as disabled.
    private fun shouldShowOnboarding(): Boolean {
        if (belvirexConfiguration.app?.shopifyStore == "urbanplanet" &&
            preferencesHelper.isFirstLaunch()
        ) {
            return belvirexConfiguration.settings?.themeOptions?.isOnboardingEnabled ?: false
        }
        return false
    }

    // Copies the screen data into the intent's extras. String values go in as String extras and
    // Parcelable values as Parcelable extras. Any other type, or a null value, is dropped. The
    // same intent object is then posted to the main screen event.
    private fun setMainScreenIntent(data: HashMap<String, out Any?>, intent: Intent) {
        data.keys.map {
            val value = data[it]
            val stringValue = value as? String
            stringValue?.let { std ->
                intent.putExtra(it, std)
            } ?: value?.let { value ->
                value as? Parcelable
            }?.let { parcelable ->
                intent.putExtra(it, parcelable)
            }
        }

        setMainScreenIntentSingleEvent.value = intent
    }

    // The toolbar's logout button is hidden before the logout use case runs.
    fun logout() {
        showTopEndLogout(showLogout = false)
        logoutUseCase()
    }

    // Goes back to the dashboard by clicking its side menu entry, so the same login and reselect
    // checks apply. If the menu has no dashboard entry, nothing happens.
    fun onCloseFragment() {
        val dashboardItem = mainUIState.value.sideMenuItems.firstOrNull {
            (it as? MenuItemHolder.Text)?.menuEntry?.menuDestination == MenuDestination.DASHBOARD
        }
        dashboardItem?.let {
            onMenuItemClicked(it)
        }
    }

    // Sends each kind of side menu holder to its own handler.
    fun onMenuItemClicked(menuItemHolder: MenuItemHolder){
        when (menuItemHolder){
            is MenuItemHolder.Text -> onMenuEntryClicked(menuItemHolder.menuEntry)
            is MenuItemHolder.CountrySpinner -> onMenuCountrySpinnerOptionClicked(menuItemHolder)
            is MenuItemHolder.AppSwitcherSpinner -> onAppSwitchSpinnerEntryClicked(menuItemHolder)
        }
    }

    // Order matters here. The change is logged before the selected country is updated, so the
    // log's "from" country is still the old one. The country is then stored, the application state
    // reset and the checkout cleared before the reload event is posted.
    fun onCountrySelectedConfirmed(belvirexCountry: BelvirexCountry) {
        closeMenuLiveEvent.call()
        logCountryChanged(true, belvirexCountry.countryCode)
        multiCurrencyRepository.updateSelectedCountry(belvirexCountry)
        multiCurrencyRepository.resetApplication()
        checkoutRepository.clear()
        reloadAppCurrencyChangedLiveEvent.call()
    }

    // A cancelled change is only logged, with an empty "from" country.
    fun onCountrySelectedCanceled(belvirexCountry: BelvirexCountry) {
        logCountryChanged(false, belvirexCountry.countryCode)
    }

    // Clears the last selection, so clicking the same fragment entry again is no longer ignored by
    // onMenuEntryClicked().
    fun clearClickedMenuEntry() {
        clickedMenuEntryLiveData.value = null
    }

    // Opens a menu destination only if the side menu has an entry for it. The cast is safe because
    // the search only matches Text holders. The login check still applies.
    fun showDestination(menuDestination: MenuDestination) {
        val dest = mainUIState.value.sideMenuItems.firstOrNull {
            (it as? MenuItemHolder.Text)?.menuEntry?.menuDestination == menuDestination
        }

        dest?.let { verifyLoggedInMenuEntry((it as MenuItemHolder.Text).menuEntry) }
    }

    // Example: the tenth tap sets showDebugDialog and sets the count back to 0, so ten more taps
    // are needed to open it again.
    fun onLogoClicked() {
        logoClickedCount++
        if (logoClickedCount == OPEN_DEBUG_DIALOG_COUNT) {
            logoClickedCount = 0
            _mainUIState.update { it.copy(showDebugDialog = true) }
        }
    }

    fun onDebugDialogDismiss() {
        _mainUIState.update { it.copy(showDebugDialog = false) }
    }

    // Stores the consent choice and also passes it to analytics. true maps to ENABLED_WITH_CONSENT
    // and false to DISABLED.
    fun setAdTrackingOptIn(optIn: Boolean) {
        val optInType = if (optIn) AdTrackingOptIn.ENABLED_WITH_CONSENT else AdTrackingOptIn.DISABLED
        preferencesHelper.setAdTrackingOptIn(optInType)
        analyticsHelper.setAdTrackingOptIn(optIn)
    }

    // The menu always closes. Clicking the fragment entry that is already selected does nothing
    // more, and every other click goes through the login check.
    fun onMenuEntryClicked(menuEntry: MenuEntry) {
        closeMenuLiveEvent.call()

        if (menuEntry == clickedMenuEntryLiveData.value?.first && menuEntry.getViewType() == ViewType.FRAGMENT) {
            // do nothing: clicked the selected fragment menu item
        } else {
            verifyLoggedInMenuEntry(menuEntry)
        }
    }

    // A destination with no nav route counts as open to everyone.
    private fun destinationRequiresAuthenticatedUser(menuDestination: MenuDestination): Boolean {
        val navRoute = MenuDestination.asNavRoute(menuDestination) ?: return false
        return RestrictedDestinationCoordinator.destinationRequiresAuthenticatedUser(navRoute)
    }

    // A destination that needs a signed-in user is swapped for the entry's account entry, with the
    // account-creation source set for orders or favorites and null otherwise. Open destinations
    // are published unchanged with no source.
    private fun verifyLoggedInMenuEntry(menuEntry: MenuEntry) {
        val requiresLogin = destinationRequiresAuthenticatedUser(menuEntry.menuDestination)
        if (requiresLogin) {
            val accountCreateSource = when (menuEntry.menuDestination) {
                MenuDestination.ORDERS -> AccountCreateSource.orders_page
                MenuDestination.WISH_LIST -> AccountCreateSource.favorites_page
                else -> null
            }
            clickedMenuEntryLiveData.value = Pair(menuEntry.getMyAccountEntry(), accountCreateSource)
        } else {
            clickedMenuEntryLiveData.value = Pair(menuEntry, null)
        }
    }

    // Only a different application triggers the switch and the restart event. An index outside the
    // list, such as -1, or the current app does nothing.
    private fun onAppSwitchSpinnerEntryClicked(appSwitcherSpinner: MenuItemHolder.AppSwitcherSpinner) {
        applications.getOrNull(appSwitcherSpinner.selectedPosition)?.let { changedApp ->
            if (changedApp != appSwitchRepository.getCurrentApplication()) {
                switchAppUseCase(changedApp.id)
                restartAppLiveEvent.call()
            }
        }

    }

    // Passes the picked country to selectCountry(), which asks the user to confirm before anything
    // changes. An out-of-range position does nothing.
    private fun onMenuCountrySpinnerOptionClicked(countrySpnr: MenuItemHolder.CountrySpinner) {
        countrySpnr.options.getOrNull(countrySpnr.selectedPosition)?.let { belvirexCountry ->
            selectCountry(countryCode = belvirexCountry.countryCode)
        }
    }

    fun onAppBarCountrySpinnerOptionClicked(country: BelvirexCountry) {
        selectCountry(country.countryCode)
    }

    // Posts the confirmation event only if the shop configuration knows the code. The answer comes
    // back through onCountrySelectedConfirmed() or onCountrySelectedCanceled().
    fun selectCountry(countryCode: String) {
        belvirexConfiguration.shop?.getCountry(countryCode)?.let { c ->
            selectedCountryConfirmationLiveEvent.value = c
        }
    }

    // The nav type comes from the current layout: title bar for bottom tabs, side nav otherwise.
    private fun logCountryChanged(didUserConfirmChange: Boolean, changedToCountryCode: String) {
        analyticsHelper.logCountryChanged(
            navType = getCountryNavTypeSource(),
            didUserConfirmChange = didUserConfirmChange,
            countrySetType = getCountrySetType(changedToCountryCode),
            countrySetToCode = changedToCountryCode,
            fromCountry = if (didUserConfirmChange) multiCurrencyRepository.getCurrentSelectedCountry() else ""
        )
    }

    // DEFAULT if the target is the repository's default country, MANUAL otherwise.
    private fun getCountrySetType(countryCode: String) =
        if (multiCurrencyRepository.isCountryDefault(countryCode)) {
            AnalyticsParametersKeyConstants.CountryChanged.CountrySetType.DEFAULT.type
        } else {
            AnalyticsParametersKeyConstants.CountryChanged.CountrySetType.MANUAL.type
        }

    // Copies two feature flags into preferences so they are stored there at each start.
    private fun cachePerformanceMonitorFlags() {
        preferencesHelper.setBugsnagActive(featureFlagRepository.isBugsnagEnabled)
        preferencesHelper.setEmbraceIoActive(featureFlagRepository.isEmbraceEnabled)
    }

    // Sets the v1 colours once, if present. setupThemeV2Colors() may later overwrite them.
    private fun setupThemeColorsV1() {
        themesRepository.themeColorsV1?.let { themeColorsV1 ->
            _mainUIState.update { it.copy(themeColorsV1 = themeColorsV1) }
        }
    }

    // Each non-null v2 theme emission that has v1 colours replaces themeColorsV1, so the latest
    // emission wins over the colours set in setupThemeColorsV1().
    private fun setupThemeV2Colors() {
        viewModelScope.launch {
            themesRepository.themeV2StateFlow.collect { themeV2 ->
                themeV2?.colorsV1?.let { colors ->
                    _mainUIState.update { it.copy(themeColorsV1 = colors) }
                }
            }
        }
    }

    // Builds the menu in a fixed order: navigation screens, then the country spinner, then the app
    // switcher, each left out when unavailable. It also refreshes the applications list as a side
    // effect.
    private fun setupSideNavDrawerItems(homeUIState: HomeUIState?): ImmutableList<MenuItemHolder> {
        return (
            getSideNavDrawerItems(homeUIState)
            + listOfNotNull(setupMenuCountrySpinner())
            + listOfNotNull(setupAppSwitcher())
        ).toImmutableList()
    }

    // Assumes that whenever navigateBySideDrawer is true, the navigation state is a
    // SideNavDrawerUIState. The cast fails otherwise.
    private fun getSideNavDrawerItems(homeUIState: HomeUIState?): List<MenuItemHolder> {
        return if (homeUIState?.navigateBySideDrawer == true) {
            val navState = homeUIState.navigationState as NavigationState.SideNavDrawerUIState
            val showMenuIcons = navState.showMenuIcons
            navState.screens.map { MenuItemHolder.Text(MenuEntry(it), showMenuIcons) }
        } else {
            emptyList()
        }
    }

    private fun setupAppSwitcher(): MenuItemHolder.AppSwitcherSpinner? {
        // Apps without a title are dropped here, so the options below line up one to one with this
        // list, and spinner positions match applications indices.
        applications = appSwitchRepository.getApplications().filter { it.title.isNotNull() }
        if (applications.isEmpty()) {
            return null
        }
        val icons: List<Int?> = applications.map { getIconForApp(it) }
        // Gives -1 when the current app is not in the filtered list.
        val selectedPosition = applications.indexOfFirst { it.id == appSwitchRepository.getCurrentApplication()?.id }
        val options = applications.mapIndexedNotNull { index, application ->
            application.title?.let {
                AppSwitcherSpinnerOption(
                    title = it,
                    icon = icons[index]
                )
            }
        }

        return MenuItemHolder.AppSwitcherSpinner(selectedPosition, options)
    }

    // An icon string is turned into a drawable, falling back to a flag looked up by that string as
    // an ISO code. With no icon, the title "EU" gets the EU flag and any other title is looked up
    // as an ISO code. This can return null.
    private fun getIconForApp(application: Application): Int? {
        return if (application.icon.isNotNull()) {
            application.icon.imageStringToRes() ?: getFlagIcon(application.icon)
        } else if (application.title == COUNTRY_CODE_EU) {
            R.drawable.ic_eu_flag
        } else {
            getFlagIcon(application.title)
        }
    }

    private fun getFlagIcon(countryName: String?): Int? {
        return countryName?.run {
            countryPicker.getCountryByISO(this)?.flag
        }
    }

    // Returns null when multi-currency is off, so the side menu then has no country spinner.
    fun setupMenuCountrySpinner(): MenuItemHolder? {
        return getCountries()?.let {
            MenuItemHolder.CountrySpinner(
                selectedPosition = it.first,
                options = it.second
            )
        }
    }

    // The app-bar spinner exists only when multi-currency is on, navigation uses bottom tabs, and
    // the title bar's start item is a country picker. Otherwise this returns null.
    fun setupAppBarCountrySpinner(homeUIState: HomeUIState): CountrySpinnerState? {
        getCountries()?.let { countries ->
            val hasCountrySpinnerForAppBar =
                homeUIState.navigateByBottomTab.orFalse() &&
                        homeUIState.titleBarUIState?.start is NavItemConfig.NavItemCountryPicker

            return if (hasCountrySpinnerForAppBar) {
                CountrySpinnerState(
                    options = countries.second.toImmutableList(),
                    selectedPosition = countries.first
                )
            } else {
                null
            }
        }

        return null
    }

    // Pairs the selected index with the available countries. For example, countries [US, CA, GB]
    // with CA selected give (1, list). A selected code not in the list gives index -1.
    fun getCountries(): Pair<Int, List<BelvirexCountry>>? {
        if (!multiCurrencyRepository.isEnabled()) {
            return null
        }

        val selectedPosition = multiCurrencyRepository.getCurrentSelectedCountry().let { selectedCountryCode ->
            val allCountriesCodeList = multiCurrencyRepository.getAvailableCountries()
                .map { it.countryCode }
            allCountriesCodeList.indexOf(selectedCountryCode)
        }

        return Pair(selectedPosition, multiCurrencyRepository.getAvailableCountries())
    }

    private fun getCountryNavTypeSource(): NavTypeSource {
        return if (mainUIState.value.homeUIState?.navigateByBottomTab == true) {
            NavTypeSource.title_bar
        } else {
            NavTypeSource.side_nav
        }
    }

    // Shows at most one pop-up per call, whichever the use case returns. The permission and
    // decline handlers call this again, so another pop-up can follow once one is dealt with.
    fun checkForLaunchPopUp() {
        viewModelScope.launch {
            when(val launchPopUp = getLaunchPopUpUseCase()) {
                is LaunchPopUp.PushNotificationPermission -> {
                    showPushEngagementDialogLiveData.postValue(launchPopUp.titleText)
                }
                is LaunchPopUp.AdTrackingOptIn -> {
                    showAdTrackingOptInLiveData.postValue(launchPopUp.storeName)
                }
                LaunchPopUp.ContactSharing -> {
                    referralNavigationLiveData.call()
                }
                LaunchPopUp.SmsOptIn -> {
                    smsOptInNavigationLiveData.call()
                }
                is LaunchPopUp.Abandoned -> {
                    showAbandonedLiveEvent.postValue(launchPopUp.dialogData)
                }
                null -> Unit
            }
        }
    }

    // If granted, push is enabled and the messaging token, once fetched, goes to the push helper
    // instance when one exists. If refused, push is disabled and the decline time is recorded. A
    // permanent denial also posts its own event. The pop-up check then runs again.
    fun onPushPermissionGranted(isGranted: Boolean, isPermanentlyDenied: Boolean) {
        if(isGranted) {
            iterablePushNotificationHelper?.enablePush()
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                klaviyoIntegrationHelper.instance?.setPushToken(token)
            }
        } else {
            iterablePushNotificationHelper?.disablePush()
        }
        if (!isGranted) setLastPushDecline()

        if(isPermanentlyDenied) {
            showPushNotificationsPermanentlyDeniedLiveEvent.call()
        }
        checkForLaunchPopUp()
    }

    // Logs checkout creation first. The second event is logged only if a checkout exists. The
    // destination for the payment type is then resolved and posted, and it may be null.
    fun abandonedCheckoutClicked(paymentType: PaymentType) {
        viewModelScope.launch {
            analyticsHelper.logCheckoutCreated(cartRepository, checkoutRepository)
            checkoutRepository.checkout?.let {
                analyticsHelper.logCheckoutCreatedV2(
                    it,
                    CheckoutType.getFromPaymentType(paymentType),
                    CheckoutSourceType.abandoned_popup
                )
            }
            val destination = getCheckoutDestinationUseCase(paymentType)
            showCheckoutLiveEvent.postValue(destination)
        }
    }

    fun abandonedCartClicked() {
        showCartLiveEvent.call()
    }

    // Does nothing when no notification permission was passed in.
    fun askForSystemPushNotificationPermission() {
        notificationPermission?.let {
            askForNotificationsPermissionLiveEvent.value = it
        }
    }

    // Records the decline time, then checks whether another launch pop-up should show.
    fun declinePushNotification() {
        setLastPushDecline()
        checkForLaunchPopUp()
    }

    // Stores the current time in epoch milliseconds.
    private fun setLastPushDecline() {
        viewModelScope.launch {
            preferencesHelper.setLastPushDeclinedMillis(Date().time)
        }
    }

    // Logs only when the intent has both "title" and "body" extras. "attachment" is sent as the
    // deep link and may be null.
    private fun logPushNotificationReceived(intent: Intent) {
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("body")

        if (title != null && message != null) {
            val deepLink = intent.getStringExtra("attachment")
            analyticsHelper.logPushNotificationReceived(title, message, deepLink, null)
        }
    }

    // Missing device id or push token are shown as empty strings.
    private fun getDebugDialogText(deviceInfo: DeviceInfo) = resourceRepository.getString(
        R.string.main_debug_dialog_text,
        deviceInfo.deviceId.orEmpty(),
        deviceInfo.pushToken.orEmpty(),
        buildConfigUtil.internalVersionName,
    )

    // Runs for every home UI state emission. One atomic update replaces the home state, debug
    // text, side menu and app-bar spinner together, so they always come from the same emission.
    internal fun updateStateForHomeUIState(homeUIState: HomeUIState, deviceInfo: DeviceInfo) {
        _mainUIState.update {
            it.copy(
                homeUIState = homeUIState,
                debugDialogText = getDebugDialogText(deviceInfo),
                sideMenuItems = setupSideNavDrawerItems(homeUIState),
                appBarCountrySpinner = setupAppBarCountrySpinner(homeUIState)
            )
        }
    }

    // Each toolbar setter copies the current toolbar state and changes only its own field.
    fun setTitle(title: String) {
        updateMainToolBarState(mainUIState.value.mainToolBarState.copy(title = title))
    }

    fun showTopEndLogout(showLogout: Boolean) {
        updateMainToolBarState(mainUIState.value.mainToolBarState.copy(showLogout = showLogout))
    }

    // The logout button shows only for a signed-in user on an account route or the contact-sharing
    // route. The route and title are updated in the same copy.
    fun setCurrentRoute(screen: Screen) {
        updateMainToolBarState(mainUIState.value.mainToolBarState.copy(route = screen.destination,
            showLogout = userRepository.isUserLoggedIn() &&
                    (screen.destination.startsWith("account") || screen.destination == "contact-sharing"),
            title = getScreenTitle(screen)
        ))
    }

    // Account routes always get a title based on sign-in state. Other screens use their title
    // resource, or their label when they have none.
    private fun getScreenTitle(screen: Screen): String? {
        if (screen.destination.startsWith("account")) {
            val title = if (userRepository.isUserLoggedIn()) {
                R.string.account_title
            } else {
                R.string.common_sign_in
            }
            return resourceRepository.getString(title)
        }
        return screen.title?.let { resourceRepository.getString(it) } ?: screen.label
    }

    private fun updateMainToolBarState(mainToolBarState: MainToolBarState) {
        _mainUIState.update { it.copy(mainToolBarState = mainToolBarState) }
    }
}
