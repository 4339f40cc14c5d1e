/*
 * Turns the integration JSON objects stored in the app settings into typed Integration objects and
 * answers lookups by name, by class and by enabled flag. Each entry's "name" field is read by
 * getIntegrationName, and parseIntegrationByName uses it to pick the class Gson deserializes into.
 * Lists are rebuilt from the settings on every call, with no cache, so results always reflect the
 * current configuration. Entries that fail to parse become null and are dropped, so a malformed
 * entry looks the same as a missing one.
 */
package co.belvirex.app.models.settings.integrations

import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.models.settings.TalkableIntegration
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.models.settings.integrations.giftcard.AptosGiftCardIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltyLionIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltySmileIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltySwellIntegration
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.models.settings.integrations.okendo.OkendoIntegration
import co.belvirex.app.models.settings.integrations.ometria.OmetriaIntegration
import co.belvirex.app.models.settings.integrations.orderprotection.OrderProtectionIntegration
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineIntegration
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.models.settings.integrations.search.syte.SyteIntegration
import co.belvirex.app.models.settings.integrations.storelocator.StoreLocatorIntegration
import co.belvirex.app.models.settings.integrations.vendor.DynamicVendorLogosIntegration
import co.belvirex.app.models.settings.integrations.yotpo.YotpoUGCIntegration
import co.belvirex.app.models.wishlist.swym.SwymIntegration
import co.belvirex.app.productrecommendations.integrations.NostoIntegration
import co.belvirex.app.utils.iterable.IterableIntegration
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.gson.Gson
import com.google.gson.JsonObject

object IntegrationHelper {
    // Integrations that require a loaded JWT token.
    private val integrationsRequiringJWT = setOf(
        IntegrationValues.LOYALTY_LION.value,
        IntegrationValues.LOYALTY_SMILE_ENTERPRISE.value,
        IntegrationValues.LOYALTY_SWELL.value,
        IntegrationValues.RECHARGE.value,
        IntegrationValues.SWYM.value,
        IntegrationValues.TALKABLE.value,
    )

    /**
     * Every call reparses the whole settings list, so callers that look up several integrations
     * pay that cost each time.
     */
    private fun getIntegrations(): List<Integration> {
        return getIntegrationsFromSettings()
    }

    fun getIntegration(integration: IntegrationValues): Integration? {
        // The integration is returned whether or not it is enabled. If the settings hold two
        // entries with the same name, the first in settings order wins. Null means the entry is
        // absent or could not be parsed.
        return getIntegrations().find { it.name == integration.value }
    }

    fun getIntegrationIfEnabled(integration: IntegrationValues): Integration? {
        // The enabled check is inside the predicate, so a disabled first entry is skipped and a
        // later enabled duplicate with the same name can still be returned.
        return getIntegrations().find { it.name == integration.value && it.enabled }
    }

    /**
     * A missing "name" key gives null directly. A value that asString cannot read, such as an
     * explicit JSON null, throws and is turned into null here. A numeric name comes back as its
     * string form, e.g. 5 gives "5".
     */
    fun getIntegrationName(jsonIntegration: JsonObject): String? {
        return try {
            jsonIntegration.get("name")?.asString
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Picks the target class by comparing the name with each IntegrationValues string. Any
     * exception thrown by Gson is swallowed and returns null, so callers never see parse errors. A
     * null or unlisted name falls through to the base Integration class, and a later cast to a
     * subclass of it then yields null.
     */
    fun parseIntegrationByName(integrationName: String?, jsonIntegration: JsonObject, gson: Gson): Integration? {
        return when (integrationName) {
            IntegrationValues.ALGOLIA.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        AlgoliaIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.APTOS_GIFT_CARD.value  -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        AptosGiftCardIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.ATTENTIVE.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        AttentiveIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.DYNAMIC_VENDOR_LOGOS.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        DynamicVendorLogosIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.FAST_SIMON.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        FastSimonIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.ITERABLE.value -> {
                try {
                    gson.fromJson(jsonIntegration, IterableIntegration::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.LOYALTY_LION.value -> {
                try {
                    gson.fromJson(jsonIntegration, LoyaltyLionIntegration::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.LOYALTY_SMILE_ENTERPRISE.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        LoyaltySmileIntegration::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.LOYALTY_SWELL.value -> {
                try {
                    gson.fromJson(jsonIntegration, LoyaltySwellIntegration::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            // Both names deserialize into the same class, so only the parsed name field tells the
            // two variants apart.
            IntegrationValues.MULTIPASS.value,
            IntegrationValues.MULTIPASSV2.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        MultipassIntegration::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.NOSTO.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        NostoIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.NOSTO_SEARCH.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        NostoSearchIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.OKENDO.value -> {
                try {
                    gson.fromJson(jsonIntegration, OkendoIntegration::class.java)
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.OMETRIA.value -> {
                try {
                    gson.fromJson(jsonIntegration, OmetriaIntegration::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.ORDER_PROTECTION.value -> {
                try {
                    gson.fromJson(jsonIntegration, OrderProtectionIntegration::class.java)
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.PROMO_ENGINE.value -> {
                try {
                    gson.fromJson(jsonIntegration, PromoEngineIntegration::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.RECHARGE.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        RechargeIntegration::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            }
            // As with Multipass, both names share one class and differ only in their name field.
            IntegrationValues.SAILTHRU.value,
            IntegrationValues.SAILTHRU_MARKETING.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        SailthruIntegration::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.SEARCH_SPRING.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        SearchSpringIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.STORE_LOCATOR.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        StoreLocatorIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.SWYM.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        SwymIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.SYTE.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        SyteIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            IntegrationValues.TALKABLE.value -> {
                try {
                    gson.fromJson(jsonIntegration, TalkableIntegration::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            IntegrationValues.YOTPO_UGC.value -> {
                try {
                    gson.fromJson(
                        jsonIntegration,
                        YotpoUGCIntegration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
            else -> {
                // This fallback keeps unknown integrations in the list, so enabled checks and
                // isUserIdentificationRequired still see them by name.
                try {
                    gson.fromJson(
                        jsonIntegration,
                        Integration::class.java
                    )
                } catch (error: Exception) {
                    null
                }
            }
        }
    }

    /**
     * The JSON comes from getIntegrationJsonFromNames, whose map keeps the last entry for a
     * duplicate name, while getIntegration keeps the first. The safe cast returns null when the
     * entry parses into another class, e.g. asking for AlgoliaIntegration with the Swym name.
     * Because the function is public and inline, it can only call public members, which is why the
     * helpers it uses are public.
     */
    inline fun <reified T : Integration> getIntegrationByName(name: String): T? {
        val jsonIntegration = getIntegrationJsonFromNames(listOf(name)).firstOrNull()
        return jsonIntegration?.let { parseIntegrationByName(name, it, Gson()) } as? T
    }

    /**
     * Parsing happens before the enabled check. takeIf on a null parse result also yields null, so
     * a missing, unparseable or disabled entry all give null.
     */
    inline fun <reified T : Integration> getIntegrationByNameIfEnabled(name: String): T? {
        val jsonIntegration = getIntegrationJsonFromNames(listOf(name)).firstOrNull()
        return jsonIntegration?.let {
            parseIntegrationByName(name, it, Gson())
        }.takeIf { it?.enabled.orFalse() } as? T
    }

    /**
     * Gets the list of JSON integrations for the integration names passed
     *
     * @param [integrationNames]: List<String> --> e.g. listOf("LOOP", "ITERABLE")
     * @return List<[JsonObject]>
     */
    fun getIntegrationJsonFromNames(integrationNames: List<String>): List<JsonObject> {
        // Entries are keyed by their parsed name. Entries without a readable name go under the
        // null key, which no String lookup reaches. For a duplicate name, the later entry
        // overwrites the earlier one. If the app, its settings or the list is null, the map is
        // null and every requested name is treated as missing.
        val monoIntegrations =
            BelvirexConfiguration.app?.settings?.integrationsJsons?.associateBy { getIntegrationName(it) }

        // The output follows the order of the requested names and skips missing ones. For example,
        // asking for "LOOP" and "ITERABLE" when only ITERABLE is configured gives a one-element
        // list and one error log.
        return integrationNames.mapNotNull { name ->
            monoIntegrations?.get(name).takeIf { it != null }
                ?: kotlin.run {
                    // Inside this lambda, this is the IntegrationHelper object, so the tag is
                    // taken from it.
                    LogHelper.logError(
                        LogHelper.getTAG(this),
                        "$name not found in app settings"
                    )
                    // Returning null lets mapNotNull drop the missing name instead of failing the
                    // whole lookup.
                    null
                }
        }
    }

    inline fun <reified T : Integration> getIntegrationByTypeIfEnabled(): T? {
        // The match is on class, not name, so the first enabled instance of T or of a subclass
        // wins. Asking for MultipassIntegration, for instance, matches either Multipass name,
        // whichever comes first in the settings.
        return getIntegrationsFromSettings().find { it is T && it.enabled } as? T
    }

    fun isUserIdentificationRequired(): Boolean {
        return getIntegrations().any {
            // Returns false for an empty or missing settings list, and true as soon as one enabled
            // integration has a name in the set.
            it.enabled && integrationsRequiringJWT.contains(it.name)
        }
    }

    /**
     * Retrieves integrations from settings.
     *
     * @return List of parsed Integration objects
     */
    fun getIntegrationsFromSettings(): List<Integration> {
        // One Gson instance is shared across the entire list rather than created per entry.
        val gson = Gson()
        // A null app, settings object or JSON list gives an empty list. Entries that fail to parse
        // are dropped by mapNotNull, so the result can be shorter than the JSON list.
        return BelvirexConfiguration.app?.settings?.integrationsJsons?.mapNotNull { jsonIntegration ->
            parseIntegrationByName(getIntegrationName(jsonIntegration), jsonIntegration, gson)
        } ?: emptyList()
    }

}
