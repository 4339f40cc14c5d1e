package co.belvirex.app.utils.usecases

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import org.joda.time.LocalDateTime

/** Records that the app has been launched once, and when. */
class FirstLaunchUseCase(private val preferencesHelper: PreferencesHelperInterface) {

    operator fun invoke() {
        preferencesHelper.firstLaunchDate = LocalDateTime().toString()
        preferencesHelper.isFirstLaunch = false
    }
}
