/*
 * Hosts the user authentication fragment in a bare FrameLayout and finishes with RESULT_OK as soon
 * as the shared user repository reports a loaded user. On first creation it reads the optional
 * "source" and "isCreate" extras and adds the fragment; after recreation the fragment manager
 * restores the fragment instead. Fragments can set the action-bar title through onSetTitle.
 */
package co.belvirex.app.account.modules.userauthentication

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import co.belvirex.app.account.R
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.sealeds.UserLoadingState
import com.belvirex.tracker.events.AccountCreateSource

/** The log-in (or, with "isCreate", sign-up) page opened from a screen that needs the user signed in; done once they are. */
class UserAuthenticationActivity : BaseToolbarActivity(), AccountListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets the id that the replace call below targets, so the fragment has a
        // view to attach to.
        setContentView(FrameLayout(this).apply { id = R.id.containerView })
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This runs only on a fresh start. On recreation the fragment manager restores the
        // existing fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            // API 33 added the typed getSerializableExtra. Older versions need the deprecated call
            // with a safe cast, which yields null for a missing or wrongly typed extra.
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("source", AccountCreateSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("source") as? AccountCreateSource
            }
            // A missing extra gives null, so the fragment can tell "not specified" apart from an
            // explicit false.
            val isCreate = if (intent.hasExtra("isCreate")) intent.getBooleanExtra("isCreate", false) else null
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerView, UserAuthenticationFragment.newInstance(source, isSignUp = isCreate))
                .commit()
        }

        // LiveData delivers its current value when observing starts, so a user who is already
        // Loaded makes the activity finish right away.
        UserRepository.userLoadingStateLiveData.observe(this) { state ->
            if (state is UserLoadingState.Loaded) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onSetTitle(title: String) {
        supportActionBar?.title = title
    }
}
