package co.belvirex.commonandroid.extensions.strings

/** The colour this hex string names, or null when it names none. */
val String.asColor: Int?
    get() = getAsColor()
