package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

public enum class SearchFacetType(
  public val rawValue: String,
) {
  stats("stats"),
  terms("terms"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SearchFacetType", listOf("stats", "terms"))

    /**
     * Returns the [SearchFacetType] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema
     * instead of calling this method directly.
     */
    public fun safeValueOf(rawValue: String): SearchFacetType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
