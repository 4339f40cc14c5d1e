package co.belvirex.app.storeLocator.modules

import android.os.Bundle
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.databinding.ActivityStoreLocatorBinding
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar

/**
 * The store locator (route "store-location", the cart's ship-to-store): the stores in a list and on a map. With the
 * extra "show_favorite" (default: when the store pick-up is off) it sets the favourite store, else it picks the
 * pick-up store and closes (RESULT_OK: the cart's checkout goes on with it).
 */
class StoreLocatorActivity : BaseToolbarActivity() {

    private val viewModel by lazy { createViewModel<StoreLocatorViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStoreLocatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model reads the settings first: whether the store pick-up is on
        setupObserver(viewModel.showStoreHoursUrlLiveEvent to ::showStoreHours)
        setupSingleEventObserver(viewModel.storeSelectedLiveEvent to {
            setResult(RESULT_OK)
            finish()
        })
        val showFavorite = intent.getBooleanExtra(StoreLocatorFragment.SHOW_FAVORITE, !StoreLocatorRepository.isStorePickupEnabled())
        setupToolbar(binding.toolbar, intent.getStringExtra("title") ?: getString(R.string.store_locator_title))
        binding.toolbar.updateBackgroundColor()
        binding.toolbar.updateToolbarItemsColor()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, StoreLocatorFragment.newInstance(showFavorite))
                .commit()
        }
    }

    private fun showStoreHours(url: String) = startActivity(
        android.content.Intent(this, WebViewActivity::class.java).putExtra("url", url).putExtra("title", getString(R.string.store_locator_store_hours))
    )
}
