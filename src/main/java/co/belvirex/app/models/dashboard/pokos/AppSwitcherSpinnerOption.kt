/*
 * One app switcher spinner entry: a display title and an optional icon.
 */
package co.belvirex.app.models.dashboard.pokos

data class AppSwitcherSpinnerOption(
    val title: String,
    val icon: Int?
)
