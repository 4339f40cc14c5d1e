/*
 * Publishes the current theme as a JsonObject under the "theme" key. activate starts collecting
 * the repository's theme JSON strings on the IO dispatcher, parsing each one and passing it to
 * update. deactivate stops that collection.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ThemeStateFlow(
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance()
        .repositoryComponent.themesRepository,
    private val ioDispatcher: CoroutineDispatcher = BelvirexBaseApplication.getInstance().appComponent.ioDispatcher(),
    private val logger: LogHelperInterface = LogHelper
) : VariableStateFlow<JsonObject>(THEME) {

    /**
     * Parent job for collectors started by activate. Because deactivate only cancels its children,
     * the job stays active and a later activate can launch again.
     */
    private var job: CompletableJob = Job()

    override fun activate() {
        CoroutineScope(job + ioDispatcher).launch {
            // collectLatest abandons handling of an older theme string as soon as a newer one
            // arrives.
            themesRepository.themeV2JsonStateFlow.collectLatest { themeJson ->
                try {
                    update(JsonParser.parseString(themeJson).asJsonObject)
                } catch (exception: Exception) {
                    logger.logError(exception)
                }
            }
        }
    }

    override fun deactivate() {
        job.cancelChildren()
    }

    companion object {
        const val THEME = "theme"
    }
}
