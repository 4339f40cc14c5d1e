package co.belvirex.commondomain.extensions

import co.belvirex.commonui.R

/** The app's drawable for an internal image name ("menu-icon-bag" is R.drawable.menu_icon_bag), or null when it has none. */
fun String.imageStringToRes(): Int? =
    runCatching { R.drawable::class.java.getField(replace('-', '_')).getInt(null) }.getOrNull()
