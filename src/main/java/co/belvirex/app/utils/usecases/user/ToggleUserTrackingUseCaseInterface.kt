/*
 * Contract for the tracking toggle: true opts out of third-party tracking, false opts back in.
 */
package co.belvirex.app.utils.usecases.user

interface ToggleUserTrackingUseCaseInterface {
    operator fun invoke(newHasOptedOut: Boolean)
}
