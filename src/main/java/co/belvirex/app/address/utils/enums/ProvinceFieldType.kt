package co.belvirex.app.address.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.address.R

// Maps the state and province labels to string resources so they can be
// displayed translated; fields are looked up by their label.

enum class ProvinceFieldType(val label: String, @StringRes val nameRes: Int) {
    STATE(label = "State", R.string.text_state),
    PROVINCE(label = "Province", R.string.text_province);

    companion object {
        /**
         * Lookup needs an exact, case-sensitive label match. An unknown label such as "state"
         * returns null.
         */
        private val map = ProvinceFieldType.values().associateBy(ProvinceFieldType::label)
        fun from(label: String) = map[label]
    }
}
