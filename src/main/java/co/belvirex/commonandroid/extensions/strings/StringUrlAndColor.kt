package co.belvirex.commonandroid.extensions.strings

import android.graphics.Color
import android.net.Uri

/** Whether this URL points at a PDF document. */
fun String.isPdfUrl(): Boolean = Uri.parse(this).path?.endsWith(".pdf", ignoreCase = true) == true

/** This hex colour ("#RRGGBB", "#AARRGGBB", with or without '#') as a colour int, or null when it is not one. */
fun String.getAsColor(): Int? = runCatching { Color.parseColor(if (startsWith("#")) this else "#$this") }.getOrNull()
