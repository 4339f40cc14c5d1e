/*
 * Runs the shared address form screen. onCreate loads the country list from a raw JSON resource,
 * hands it to the view model's init, and wires observers that fill fields, show error dialogs and
 * react to country and province choices. The view model holds the state; the activity only renders
 * it and forwards clicks, street typing and the save tap. Every field's text is read at save time.
 * Subclasses supply the view model and may override the toolbar title.
 */
package co.belvirex.app.address.modules.base

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import co.belvirex.app.address.R
import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.app.address.utils.datasources.telephony.TelephonyDataSource
import co.belvirex.app.address.utils.pokos.CountryItem
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexAddress
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * An address form (a subscription's, the checkout's shipping or billing address): the fields [viewModel] checks (the
 * countries' fields in raw/address_countries), the country and its provinces picked from theirs; closes once saved.
 */
abstract class BaseAddressActivity : BaseModalActivity() {

    /**
     * Must be available by onCreate, since init and every observer are set up there.
     */
    protected abstract val viewModel: BaseAddressViewModel

    protected open val titleRes: Int = R.string.subscription_address_title

    /**
     * Each call looks the view up again, so the id must exist in the layout and be an EditText.
     */
    private fun field(id: Int) = findViewById<EditText>(id)

    private fun text(id: Int) = field(id).text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_address)
        setupModalToolbar(findViewById(R.id.toolbar), titleRes)
        // Parsed again on each onCreate. The same list feeds the view model and the country picker
        // below, so their indexes agree.
        val countries: List<CountryItem> = resources.openRawResource(R.raw.address_countries).reader().use {
            Gson().fromJson(it, object : TypeToken<List<CountryItem>>() {}.type)
        }
        with(viewModel) {
            // The telephony source gets the application context, not the activity, so a view model
            // holding it does not keep this activity alive.
            init(countries, TelephonyDataSource(applicationContext))
            setupObserver(addressLiveData to ::showAddress)
            setupObserver(showPhoneFieldLiveData to { show: Boolean -> field(R.id.phone).setVisible(show) })
            // Both resource-id error streams and the text stream below show the same error dialog;
            // a null message is passed on as is.
            setupObserver(errorLiveEvent to { res: Int -> DialogHelper.showErrorDialog(this@BaseAddressActivity, getString(res)) })
            setupObserver(shippingErrorLiveEvent to { res: Int -> DialogHelper.showErrorDialog(this@BaseAddressActivity, getString(res)) })
            setupObserver(userErrorLiveEvent to { message: String? -> DialogHelper.showErrorDialog(this@BaseAddressActivity, message) })
            // A Locale with an empty language and only a country code gives the country's name in
            // the device's language; for example, FR shows as France on an English device.
            setupObserver(selectedCountryLiveData to { country: CountryItem -> findViewById<TextView>(R.id.country).text = Locale("", country.countryCode).displayCountry })
            // A null list and null entries are dropped, so either one leads to the typable state
            // field in showProvinces.
            setupObserver(provincesOptionsLiveData to { provinces: List<String?>? -> showProvinces(provinces.orEmpty().filterNotNull()) })
            setupObserver(selectedProvinceLiveData to { province: String? -> field(R.id.state).setText(province) })
            setupSingleEventObserver(successLiveEvent to {
                // The caller gets RESULT_OK with no data, and the screen finishes.
                setResult(RESULT_OK)
                finish()
            })
        }
        // Read once here, after the view model exists, so a subclass's init value of
        // checkEmailField decides whether the email field is visible.
        field(R.id.email).setVisible(viewModel.checkEmailField)
        findViewById<View>(R.id.country).setOnClickListener {
            // The dialog lists countries in file order, and which indexes that same list, so a
            // tapped name maps back to its code.
            AlertDialog.Builder(this).setItems(countries.map { Locale("", it.countryCode).displayCountry }.toTypedArray()) { _, which ->
                viewModel.countrySelected(countries[which].countryCode)
            }.show()
        }
        // The view model decides what follows; a province list opens a picker and an empty one
        // makes the field typable (showProvinces).
        field(R.id.state).setOnClickListener { viewModel.onStateShippingFieldClicked() }
        setupPlacesAutocomplete(findViewById(R.id.street))
        findViewById<View>(R.id.saveButton).setSafeOnClickListener {
            // With no selected country an empty code is sent, and the display name is derived from
            // that same empty code.
            val countryCode = viewModel.selectedCountryLiveData.value?.countryCode.orEmpty()
            // Fields are read as typed, untrimmed; hidden fields such as email or phone still send
            // whatever text they hold.
            viewModel.saveAddressClicked(text(R.id.email), text(R.id.phone), text(R.id.fullName), text(R.id.street), text(R.id.unit), text(R.id.city),
                text(R.id.zipCode), text(R.id.state), countryCode, Locale("", countryCode).displayCountry)
        }
    }

    /** The country's provinces to pick from; a country without a list takes the typed state. */
    private fun showProvinces(provinces: List<String>) {
        if (provinces.isEmpty()) {
            // The state field is made focusable in touch mode and focused, so the user can type
            // the state freely.
            field(R.id.state).apply { isFocusableInTouchMode = true; requestFocus() }
        } else {
            // The chosen entry is passed to the view model by value, not by index.
            AlertDialog.Builder(this).setItems(provinces.toTypedArray()) { _, which -> viewModel.onProvinceSelected(provinces[which]) }.show()
        }
    }

    /** Google Places' suggestions for the typed street (when the settings give a Places key); a picked one fills the form. */
    private fun setupPlacesAutocomplete(street: AutoCompleteTextView) {
        // True only while a geocoded street is written into the field, so that programmatic change
        // does not start a new search.
        var filling = false
        // Skips text set by picking a suggestion or by the fill below; every other edit goes to
        // the view model as the search query.
        street.doAfterTextChanged { if (!street.isPerformingCompletion && !filling) viewModel.onStreetAddressChanged(it.toString()) }
        setupObserver(viewModel.autoCompletePlacesLiveData to { places: List<GooglePlace> ->
            street.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, places.map { it.description }))
            // A match is always found because the adapter was built from this list; when
            // descriptions repeat, the first place wins.
            street.setOnItemClickListener { parent, _, position, _ -> viewModel.onGooglePlaceClicked(places.first { it.description == parent.getItemAtPosition(position) }) }
            // An empty list leaves the dropdown closed.
            if (places.isNotEmpty()) street.showDropDown()
        })
        setupObserver(viewModel.autoCompleteAddressLiveData to { address: Address ->
            filling = true
            // Number, then name, joined by a space with nulls skipped: 10 and Main St give "10
            // Main St", and a name alone gives just the name.
            street.setText(listOfNotNull(address.streetNumber, address.streetName).joinToString(" "))
            // Reset right after setText, since setText calls the text watcher synchronously.
            filling = false
            field(R.id.city).setText(address.city)
            field(R.id.state).setText(address.state)
            field(R.id.zipCode).setText(address.zipCode)
        })
    }

    /**
     * Fills the text fields from the view model's address; the country name comes from its own
     * observer instead.
     */
    private fun showAddress(address: BelvirexAddress) {
        field(R.id.email).setText(address.email)
        field(R.id.fullName).setText(address.fullName)
        field(R.id.phone).setText(address.phone)
        field(R.id.street).setText(address.street)
        field(R.id.unit).setText(address.unit)
        field(R.id.city).setText(address.city)
        // Shows the state code here, while a province picked from the list arrives through the
        // selected-province observer.
        field(R.id.state).setText(address.stateCode)
        field(R.id.zipCode).setText(address.zipcode)
    }
}
