/*
 * Declares the app's Branch deep-link integration. It creates and returns the Branch instance,
 * sets up or re-initialises it for an activity's intent, and switches tracking off or on.
 */
package co.belvirex.app.utils.branch

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.branch.referral.Branch

interface BranchIntegrationHelperInterface {
    fun getInstance(): Branch?
    fun persistIntegrationEnabled()
    suspend fun onCreate(): Intent?
    suspend fun setupBranch(activity: Activity, intent: Intent)
    suspend fun branchReInit(activity: Activity, intent: Intent): Intent?
    fun setupApplicationInstance(context: Context)
    fun disableTracking(isDisabled: Boolean)
}
