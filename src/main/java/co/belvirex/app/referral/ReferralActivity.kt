/*
 * Hosts the referral flow: it inflates a layout holding a progress bar, a toolbar and a navigation
 * host, links the toolbar to that host's NavController, and shows the progress bar while the view
 * model reports loading. The toolbar title comes from the launching intent's "title" extra and
 * falls back to a string resource. A successful result for request code 44 makes the view model
 * fetch the referral offer again.
 */
package co.belvirex.app.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.referral.databinding.ActivityReferralBinding
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.navigation.navigateUpOrFinish
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

class ReferralActivity : BaseToolbarActivity() {

    /**
     * Created on first access and scoped to this activity, so the same view model instance
     * survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ReferralViewModel::class.java] }

    private lateinit var binding: ActivityReferralBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both calls read the binding, so it must be assigned first or the lateinit access throws.
        setupObservers()
        configureReferralNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the offer once the flow started with request code 44 completes successfully
        if (resultCode == Activity.RESULT_OK && requestCode == 44) {
            viewModel.fetchReferralOffer()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // If navigateUpOrFinish returns false, the base class's up handling runs instead.
        return navController.navigateUpOrFinish(this) || super.onSupportNavigateUp()
    }

    private fun setupObservers() {
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)
    }

    private fun loadingObserver(isVisible: Boolean) {
        binding.referralProgressbar.setVisible(isVisible)
    }

    private fun configureReferralNavigation() {
        // The cast assumes referral_nav_host holds a NavHostFragment, and navController stays
        // unset until this line runs.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.referral_nav_host) as NavHostFragment
        navController = navHostFragment.navController
        // With no top-level destinations, every destination shows an Up arrow, and if the
        // controller cannot navigate up, the fallback calls onSupportNavigateUp.
        val appBarConfiguration = AppBarConfiguration(emptySet(), null) {
            onSupportNavigateUp()
        }
        binding.referralProgressbar.applyIndeterminateTheme(getThemeV2Colors())
        binding.toolbar.apply {
            // ReferralNavigator stores the title as a String extra, so a missing or non-String
            // value yields null and the resource title is used.
            title = intent.getSerializableExtra("title") as? String
                ?: getString(R.string.referral_title)
            setupWithNavController(navController, appBarConfiguration)
            updateBackgroundColor()
            updateToolbarItemsColor()
        }
    }
}
