package co.belvirex.app.utils.usecases.appswitch

import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface

/** Switches to another app of the merchant: the user is logged out and the app id changes. */
class SwitchAppUseCase(
    private val logoutUseCase: LogoutUseCase,
    private val appSwitchRepository: AppSwitchRepositoryInterface
) {
    operator fun invoke(appId: String?) {
        logoutUseCase()
        appSwitchRepository.switchApp(appId)
    }
}
