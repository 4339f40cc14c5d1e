/*
 * Shows a welcome page whose background image is loaded from a URL published by the view model.
 * Tapping the start view forwards the launch intent's extras to the main screen and then closes
 * this screen.
 */
package co.belvirex.app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import co.belvirex.app.R
import co.belvirex.app.utils.navigation.MainNavigator

import com.bumptech.glide.Glide

/** The first launch's welcome screen: the settings' background image; "Start shopping" opens the main screen. */
class OnboardingActivity : AppCompatActivity() {

    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        supportActionBar?.hide()
        viewModel.bgImgUrlLiveData.observe(this) { url ->
            Glide.with(this).load(url).into(findViewById<ImageView>(R.id.onboarding_background))
        }
        findViewById<View>(R.id.onboarding_start).setOnClickListener {
            val extras = intent.extras
            // Each extra key maps to its String value. Extras that hold other types map to null,
            // and a launch with no extras gives an empty map.
            MainNavigator.openMainActivity(this, HashMap(extras?.keySet().orEmpty().associateWith { extras?.getString(it) }))
            finish()
        }
    }
}
