/*
 * Parcelable review with title, author, text and score, plus an optional verified-buyer flag and
 * email.
 */
package co.belvirex.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Review(
    val title: String,
    val user: String,
    val content: String,
    val score: Float,
    val verifiedBuyer: Boolean = false,
    val email: String? = null
) : Parcelable
