/*
 * Holds a search query's input fields as Apollo Optional values, so each can stay absent, be an
 * explicit null, or carry a value.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * All fields default to Absent; sessionParams nests another InputSearchQuery, and customRules
 * holds rules that can nest queries again.
 */
data class InputSearchQuery(
    val query: Optional<String?> = Optional.Absent,
    val segments: Optional<List<String?>?> = Optional.Absent,
    val products: Optional<InputSearchProducts?> = Optional.Absent,
    val keywords: Optional<InputSearchKeywords?> = Optional.Absent,
    val rules: Optional<List<String?>?> = Optional.Absent,
    val customRules: Optional<List<InputSearchRule?>?> = Optional.Absent,
    val time: Optional<Double?> = Optional.Absent,
    val explain: Optional<Boolean?> = Optional.Absent,
    val accountId: Optional<String?> = Optional.Absent,
    val redirect: Optional<String?> = Optional.Absent,
    val sessionParams: Optional<InputSearchQuery?> = Optional.Absent,
)
