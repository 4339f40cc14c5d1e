/*
 * Bundles a list of frequency options with the index of the selected one within that list.
 */
package co.belvirex.app.subscriptions.utils.pokos

data class FrequencyDialogData(
    val selectedFrequencyIndex: Int,
    val frequencies: List<Frequency>
)
