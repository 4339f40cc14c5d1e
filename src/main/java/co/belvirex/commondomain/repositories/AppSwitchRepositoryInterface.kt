/*
 * Interface over a list of applications and a current one, which may be absent; switchApp takes a
 * nullable id.
 */
package co.belvirex.commondomain.repositories

import co.belvirex.commondomain.themeoptions.Application

interface AppSwitchRepositoryInterface {
    fun getApplications(): List<Application>
    fun getCurrentApplication(): Application?
    fun switchApp(newAppId: String?)
    fun isCurrentApp(appId: String): Boolean
    fun getCurrentAppId(): String?
}
