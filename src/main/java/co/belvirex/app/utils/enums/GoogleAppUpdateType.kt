package co.belvirex.app.utils.enums

/** The in-app update the app asks for: none, a flexible (recommended) or an immediate (required) one. */
enum class GoogleAppUpdateType {
    NONE,
    RECOMMENDED,
    REQUIRED
}
