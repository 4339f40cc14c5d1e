/*
 * Concrete Algolia collection sort source that fills its sort indexes during construction and
 * gives a static check of whether Algolia sorting applies.
 */
package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.repositories.algoliainitializer.AlgoliaInitializerRepository
import co.belvirex.utilities.extensions.kotlin.orFalse

@Deprecated("Will move to search module", ReplaceWith("co.belvirex.search.<someSubPackage>.<nameOfThisFile>"))
class DefaultAlgoliaCollectionSortDataSource(
    algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper
): BaseAlgoliaCollectionSortDataSource(algoliaClientHelper) {
    init {
        // Runs after the base constructor has set its fields, so the label-to-index map and
        // fallback index exist before any fetch.
        setup()
    }

    companion object {
        fun isEnabled(isCollection: Boolean): Boolean {
            val integration = IntegrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is AlgoliaIntegration && it.enabled }
                ?.let { it as? AlgoliaIntegration }

            // All four conditions must hold, but the initializer flag is skipped when isCollection
            // is false; for example, with the integration enabled and configured, one sort option
            // and the initializer off, a collection gets false.
            return integration?.enabled.orFalse()
                    && integration?.isConfigured.orFalse()
                    && !integration?.sortOptions.isNullOrEmpty()
                    && (AlgoliaInitializerRepository.isEnabledForSortAndFilter() || !isCollection)
        }
    }
}
