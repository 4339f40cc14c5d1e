/*
 * Builds the account disclaimer text from app config, the fetched versions listing and string
 * resources, or returns null. The compliance feature flag gates everything. Privacy and terms
 * entries from the listing come first, then the config links in their own order. Incomplete pairs
 * are dropped, and the rest are joined with the delimiter as "title - url" entries.
 */
package co.belvirex.app.account.utils.usecases

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import javax.inject.Inject

/**
 * Builds the account legal disclaimer text.
 * The copyRes passed to invoke is a resource string that contains 2 placeholders. The first is for the app name, and the second is for the delimited list of links.
 */
class AccountLegalDisclaimerUseCase @Inject constructor(
    val resourceRepository: ResourceRepositoryInterface,
    private val versionsRepository: VersionsRepositoryInterface,
    private val appConfigRepository: AppConfigRepositoryInterface,
) {
    suspend operator fun invoke(
        @StringRes copyRes: Int,
        privacyUrlTitle: String = resourceRepository.getString(R.string.privacy_policy),
        termsAndConditionsTitle: String = resourceRepository.getString(R.string.terms_and_conditions),
        delimiter: String = resourceRepository.getString(R.string.delimiter),
    ): String? {
        val appConfig = appConfigRepository.appConfigLiveData.value
        // A null config or flag counts as false, so with no config loaded the result is null.
        if (appConfig?.featureFlags?.shouldShowComplianceAccountLinks.orFalse().not()) {
            return null
        }

        val versions = versionsRepository.fetch()
        // An empty listing URL becomes null, so the filter below drops that entry.
        val links: List<Pair<String?, String?>> = listOfNotNull(
            privacyUrlTitle to versions?.listing?.privacyURL?.ifEmpty { null },
            termsAndConditionsTitle to versions?.listing?.termsOfServiceURL?.ifEmpty { null },
        ) + (appConfig?.links?.map { it.title to it.url } ?: emptyList())

        // For example, the pair ("Terms", "u") becomes "Terms - u".
        val linksFormatter = { pair: Pair<String?, String?> -> "${pair.first} - ${pair.second}" }

        // The joined link text turns into null when every pair was filtered out. That happens, for
        // example, when the flag is on but neither the listing nor the config has URLs.
        return safeLet(
            resourceRepository.getString(R.string.app_name),
            links.filter { it.first != null && it.second != null }
                .joinToString(separator = delimiter, transform = linksFormatter)
                .ifEmpty { null },
        ) { appName, linksString ->
            resourceRepository.getString(copyRes, appName, linksString)
        }
    }
}
