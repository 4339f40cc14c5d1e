/*
 * Maps integer update levels to enum values; from returns LEVEL_NONE for unknown levels, such as
 * 5.
 */
package co.belvirex.app.utils.enums

enum class BelvirexAppUpdateLevel(val level: Int) {
    LEVEL_NONE(0),
    LEVEL_RECOMMENDED(1),
    LEVEL_REQUIRED(2);

    companion object {
        private val map = values().associateBy(BelvirexAppUpdateLevel::level)
        fun from(level: Int) = map[level] ?: LEVEL_NONE
    }

}
