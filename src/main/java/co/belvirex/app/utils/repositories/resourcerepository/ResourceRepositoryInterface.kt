/*
 * Lets code fetch resources and strings without holding a Context.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.res.Resources

import androidx.annotation.StringRes

interface ResourceRepositoryInterface {
    val resources: Resources

    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String
}
