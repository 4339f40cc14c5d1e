package co.belvirex.commondomain.pokos

import co.belvirex.commondomain.commerce.BelvirexCountry
import kotlinx.collections.immutable.ImmutableList

/** The countries offered by the app bar's country picker and the one selected. */
data class CountrySpinnerState(
    val options: ImmutableList<BelvirexCountry>,
    val selectedPosition: Int
)
