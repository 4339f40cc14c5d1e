/*
 * Loads an app's theme from the themes endpoint as one JSON object, decodes parts of it into a
 * ThemeV2, and publishes both the raw text and the parsed theme through two state flows. The
 * colour, cart icon and loyalty icon getters read the current value of the parsed flow, so before
 * the first successful fetchTheme they see whatever a default ThemeV2 holds. Only fetchTheme
 * writes the two flows, and each fetch replaces both values.
 */
package co.belvirex.multiplatform.repositories.themes

import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ThemeV2
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClient.Companion.getHttpResponseBody
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.serialization.applyDefaultOptions
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/** The app's theme from the platform's themes API, kept as JSON text (for custom blocks) and parsed. */
class ThemesRepository(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger,
) : ThemesRepositoryInterface {

    /**
     * Builds its own platform client with the global Logger and the shared tag, for callers that
     * only have a base URL.
     */
    constructor(baseUrl: String) : this(BelvirexClient(baseUrl, HttpClientFactory(), Logger, TAG), Logger)

    companion object {
        const val ENDPOINT_PREFIX = "v1/themes/"
        // Shared lenient parser; ignoring unknown keys is what lets the whole theme object decode
        // as colorsV2.
        private val json = Json { applyDefaultOptions(this) }
    }

    private val _themeV2JsonStateFlow = MutableStateFlow("{}")
    override val themeV2JsonStateFlow: StateFlow<String> = _themeV2JsonStateFlow

    private val _themeV2StateFlow = MutableStateFlow(ThemeV2())
    override val themeV2StateFlow: StateFlow<ThemeV2> = _themeV2StateFlow

    override val themeColorsV1: ColorsV1.ThemeColorsV1? get() = themeV2StateFlow.value.colorsV1

    override val cartIcon: Image? get() = themeV2StateFlow.value.icons?.cart

    override fun getLoyaltyIcon(): ThemeV2.LoyaltyIcon? = themeV2StateFlow.value.icons?.loyalty

    override suspend fun fetchTheme(appId: String): ThemeV2 {
        val theme: JsonObject = belvirexClient.getClientHttpResponse("$ENDPOINT_PREFIX$appId").getHttpResponseBody(TAG, logger)
        // Every part is decoded before either flow is touched, so a decoding failure throws and
        // leaves the last published theme in place; a missing key gives a null part.
        val themeV2 = ThemeV2(
            colorsV1 = theme["colorsV1"]?.let { json.decodeFromJsonElement(it) },
            colorsV2 = json.decodeFromJsonElement(theme),
            typography = theme["typography"]?.let { json.decodeFromJsonElement(it) },
            icons = theme["icons"]?.let { json.decodeFromJsonElement(it) },
        )
        _themeV2JsonStateFlow.value = theme.toString()
        _themeV2StateFlow.value = themeV2
        return themeV2
    }
}
