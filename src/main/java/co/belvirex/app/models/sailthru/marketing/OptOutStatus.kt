package co.belvirex.app.models.sailthru.marketing

/** Sailthru's opt-out levels of a user's email. */
enum class OptOutStatus(val status: String) {
    NONE("none"),
    BASIC("basic"),
    ALL("all")
}
