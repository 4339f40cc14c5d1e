/*
 * Shared view-model logic for an address entry form: it keeps the list of countries, the chosen
 * country and that country's field list, checks a submitted form, and hands a built
 * BelvirexAddress to a subclass's saveAddress. The subclass then reports the outcome through
 * onUpdateAddressSuccess or onError. init must run first, because it stores the countries, picks
 * the starting country and decides whether the phone field is shown. The selected country's fields
 * then decide which inputs are required. Typing a street fetches place suggestions, and picking
 * one geocodes it into a formatted Address for the form, with results reaching the view through
 * LiveData and one-shot events.
 */
package co.belvirex.app.address.modules.base

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.R
import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.app.address.utils.datasources.googleplaces.GooglePlacesDataSource
import co.belvirex.app.address.utils.datasources.googleplaces.GooglePlacesDataSourceInterface
import co.belvirex.app.address.utils.datasources.telephony.TelephonyDataSourceInterface
import co.belvirex.app.address.utils.enums.ShippingFieldType
import co.belvirex.app.address.utils.formatters.AddressFormatter
import co.belvirex.app.address.utils.pokos.AddressField
import co.belvirex.app.address.utils.pokos.CountryItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.FullName
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The defaults point at shared singletons and new helper instances, and callers can pass other
 * implementations in their place.
 */
abstract class BaseAddressViewModel(
    private val googlePlacesDataSource: GooglePlacesDataSourceInterface = GooglePlacesDataSource,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val addressFormatter: AddressFormatter = AddressFormatter(),
    private val logger: LogHelperInterface = LogHelper
) : BaseViewModel() {
    /**
     * Carries string resource ids for validation and generic failures, while userErrorLiveEvent
     * carries message text taken from a UserException.
     */
    var errorLiveEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    var userErrorLiveEvent: SingleLiveEvent<String?> = SingleLiveEvent()
    var shippingErrorLiveEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    var successLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val selectedProvinceLiveData = MutableLiveData<String?>()
    var selectedCountryLiveData = MutableLiveData<CountryItem>()
    val provincesOptionsLiveData = MutableLiveData<List<String?>?>()
    var showPhoneFieldLiveData = MutableLiveData<Boolean>()
    var autoCompletePlacesLiveData: SingleLiveEvent<List<GooglePlace>> = SingleLiveEvent()
    var autoCompleteAddressLiveData: SingleLiveEvent<Address> = SingleLiveEvent()
    val customerLiveData = MutableLiveData<BelvirexCustomer>()
    private var telephonyDataSource: TelephonyDataSourceInterface? = null
    /**
     * countriesFields is every selectable country, and countryFields is the field list of the
     * selected one; while countryFields is empty, isFieldEmpty is false for every type.
     */
    private var countriesFields: List<CountryItem> = emptyList()
    private var countryFields: List<AddressField> = emptyList()

    /**
     * Kept so a newer keystroke or selection can cancel the older in-flight request before its
     * result lands.
     */
    private var autoCompleteRequest: CancellableRequest? = null
    private var geocodeRequest: CancellableRequest? = null

    /**
     * Open so a subclass can supply the address being edited; getInitialCountryItem reads its
     * current value when init runs.
     */
    open val addressLiveData: LiveData<BelvirexAddress> = MutableLiveData<BelvirexAddress>()

    /**
     * Replacing the list also reselects a country, so countryFields comes from an entry of the new
     * list.
     */
    private fun setCountriesFields(value: List<CountryItem>) {
        countriesFields = value
        updateSelectedCountry(getInitialCountryItem())
    }

    fun init(countriesFields: List<CountryItem>, telephonyDataSource: TelephonyDataSourceInterface) {
        setCountriesFields(countriesFields)

        this.telephonyDataSource = telephonyDataSource

        // With no theme options the phone field is hidden; because postValue is asynchronous,
        // showPhoneFieldLiveData.value can stay null briefly, and the phone checks treat null as
        // hidden.
        val isPhoneRequired = BelvirexConfiguration.themeOptions?.isPhoneNumberRequired.orFalse()
        showPhoneFieldLiveData.postValue(isPhoneRequired)
    }

    fun onStateShippingFieldClicked() {
        val provinceField = countryFields.find { it.type == ShippingFieldType.PROVINCE }

        // Options without a code are dropped, and a country with no province field yields an empty
        // list.
        val options = provinceField?.options?.mapNotNull { option ->
            option.label.takeIf { !option.code.isNullOrEmpty() }
        }.orEmpty()

        provincesOptionsLiveData.postValue(options)
    }

    fun onProvinceSelected(province: String) {
        selectedProvinceLiveData.postValue(province)
    }

    /**
     * An unknown code leaves the current selection unchanged and posts an error instead.
     */
    fun countrySelected(code: String) {
        countriesFields.firstOrNull { it.countryCode == code }?.let {
            updateSelectedCountry(it)
        } ?: run {
            errorLiveEvent.postValue(R.string.error_invalid_country_selected)
        }
    }

    /**
     * When false, both email checks are skipped and the address is saved with a null email.
     */
    var checkEmailField: Boolean = true

    fun saveAddressClicked(
        email: String,
        phone: String,
        fullName: String,
        street: String,
        unit: String,
        city: String,
        zipCode: String,
        state: String,
        countryCode: String,
        countryName: String
    ) {
        // Spaces are stripped only for the emptiness check; the saved phone keeps its original
        // spacing.
        val phoneNumberSanitized = phone.replace(" ", "")

        val fullNameObject = FullName(fullName)

        // Checks run in this order and only the first failure is posted; for example, a blank
        // email and a blank city report only error_email_enter. The address checks apply only when
        // the selected country defines that field type.
        when {
            isEmailEmpty(email) -> R.string.error_email_enter
            !isEmailValid(email) -> R.string.error_email_valid
            isPhoneEmpty(phoneNumberSanitized) -> R.string.error_enter_phone_number
            isFullNameEmpty(fullName) -> R.string.error_full_name_enter
            !fullNameObject.hasLastName -> R.string.error_illegal_lastname
            isFieldEmpty(ShippingFieldType.FIRST_ADDRESS, street) -> R.string.invalidstreetaddress
            isFieldEmpty(ShippingFieldType.CITY, city) -> R.string.error_illegal_City
            isFieldEmpty(ShippingFieldType.ZIP, zipCode) -> R.string.error_zip_enter
            isFieldEmpty(ShippingFieldType.PROVINCE, state) -> R.string.error_state_enter
            else -> null
        }?.let {
            errorLiveEvent.postValue(it)
            return
        }

        // Email is kept only when email checking is on, and phone only when the phone field is
        // shown.
        val address = BelvirexAddress(
            firstName = fullNameObject.firstName,
            lastName = fullNameObject.lastName,
            email = email.takeIf { checkEmailField },
            street = street,
            unit = unit,
            city = city,
            stateCode = state,
            countryName = countryName,
            countryCode = countryCode,
            zipcode = zipCode,
            phone = phone.takeIf { showPhoneFieldLiveData.value == true }
        )

        // Logged whenever the text is non-blank, even when checkEmailField is false and the email
        // is not saved.
        if (email.isNotBlank())
            analyticsHelper.logUserEnteredEmailAddress(email)

        saveAddress(address)
    }

    abstract fun saveAddress(address: BelvirexAddress)

    fun onStreetAddressChanged(streetAddress: String) {
        if (!googlePlacesDataSource.isEnabled()) return

        autoCompleteRequest?.cancel()
        autoCompleteRequest = googlePlacesDataSource.searchPlaces(
            streetAddress,
            onSuccess = {
                autoCompletePlacesLiveData.postValue(it)
            },
            onError = {
                autoCompletePlacesLiveData.postValue(emptyList())
            }
        )
    }

    fun onGooglePlaceClicked(googlePlace: GooglePlace) {
        if (!googlePlacesDataSource.isEnabled()) return

        val description = googlePlace.description

        geocodeRequest?.cancel()

        // Both callbacks hide the loader; a null geocode result hides it without filling the form.
        showLoading()

        geocodeRequest = googlePlacesDataSource.geocode(
            addressName = description,
            onSuccess = {
                hideLoading()
                it?.let { address -> setAutoCompleteAddress(address) }
            },
            onError = {
                hideLoading()
            }
        )
    }

    fun checkForAuthenticatedUser() {
        viewModelScope.launch {
            // A null user posts nothing, so customerLiveData keeps any earlier value.
            userRepository.getUser()?.let {
                customerLiveData.postValue(it)
            }
        }
    }

    private fun isEmailEmpty(email: String): Boolean {
        return checkEmailField && email.isBlank()
    }

    private fun isEmailValid(email: String): Boolean {
        return !checkEmailField || Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isPhoneEmpty(phoneNumber: String): Boolean {
        // A null LiveData value compares unequal to true, so the phone is optional until the
        // visibility value arrives.
        return showPhoneFieldLiveData.value == true && phoneNumber.isBlank()
    }

    private fun isFullNameEmpty(fullName: String): Boolean {
        return fullName.isBlank()
    }

    private fun hasLastName(names: List<String>): Boolean {
        return names.size > 1
    }

    private fun isFieldEmpty(fieldType: ShippingFieldType, value: String): Boolean {
        // A field is required only when the selected country's field list contains its type.
        return countryFields.find { f -> f.type == fieldType } != null && value.isBlank()
    }

    protected fun onUpdateAddressSuccess() {
        hideLoading()
        successLiveEvent.call()
    }

    /**
     * UserException messages are shown to the user as they are; any other exception is logged and
     * replaced by the generic error.
     */
    protected fun onError(exception: Exception) {
        hideLoading()
        if (exception is UserException) {
            userErrorLiveEvent.postValue(exception.message)
        } else {
            logger.logError(LogHelper.getTAG(this), "Error saving address", exception)
            errorLiveEvent.postValue(R.string.error_generic)
        }
    }

    private fun setAutoCompleteAddress(address: Address) {
        // If the geocoded country is not in the list, the selection stays as it was and
        // address.country becomes null.
        val countryItem = countriesFields.firstOrNull { it.countryCode == address.country }?.also {
            countryFields = it.fields
            updateSelectedCountry(it)
        }

        address.country = countryItem?.countryCode

        // Normalize the state name returned for the State of Mexico
        if (address.state == "Estado de México" && address.country == "MX"){
            address.state = "México"
        }
        // Assigning value, unlike the postValue calls elsewhere, must happen on the main thread.
        autoCompleteAddressLiveData.value = addressFormatter.provinceCityFormatter(address, countriesFields)
    }

    private fun updateSelectedCountry(country: CountryItem) {
        countryFields = country.fields
        // postValue delivers later, but countryFields is updated at once, so validation sees the
        // new country immediately.
        selectedCountryLiveData.postValue(country)
    }

    private fun getInitialCountryItem(): CountryItem {
        // The choice falls through the saved address's country, then the device locale's region,
        // then US; for example, with no address and a German locale, DE is chosen if listed. first
        // throws NoSuchElementException when none match, including on an empty list.
        val customerCountryCode = addressLiveData.value?.safeCountryCode()
        val countryCodeByRegion = Locale.getDefault().country

        return countriesFields.firstOrNull {
            it.countryCode == customerCountryCode
        } ?: countriesFields.firstOrNull {
            it.countryCode == countryCodeByRegion
        } ?: countriesFields.first {
            it.countryCode == "US"
        }
    }
}
