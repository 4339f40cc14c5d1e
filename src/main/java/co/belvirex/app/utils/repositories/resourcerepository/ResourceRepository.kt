/*
 * Reads Android resources from the application instance on every access.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.res.Resources

import co.belvirex.app.BelvirexBaseApplication

object ResourceRepository : ResourceRepositoryInterface {
    override val resources: Resources
        get() = BelvirexBaseApplication.instance.resources

    /**
     * With no arguments, the unformatted overload is used, so a literal % in the string is
     * returned as is instead of being passed through the formatter.
     */
    override fun getString(id: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) resources.getString(id) else resources.getString(id, *formatArgs)
}
