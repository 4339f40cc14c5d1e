/*
 * Tracks whether a runtime permission has been permanently denied by comparing the rationale flag
 * before a request with the flag after its result. Each request stores an Asked state for that
 * permission. A later isPermanentlyDenied call turns it into Finished and reads the verdict from
 * it.
 */
package co.belvirex.commonandroid.helpers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commonandroid.sealeds.PermissionState

class PermissionCheckerWrapper(private val activity: Activity) {

    /**
     * Holds one entry per permission, replaced on each new request; it stays Asked until
     * isPermanentlyDenied runs, then becomes Finished.
     */
    private val permissionStates = mutableMapOf<Permission, PermissionState>()

    fun isPermissionAllowed(permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission.type) == PackageManager.PERMISSION_GRANTED
    }

    fun shouldAskRationale(permission: Permission): Boolean {
        // Android returns false both before the first request and after a denial with "don't ask
        // again", so one reading alone cannot tell these cases apart.
        return activity.shouldShowRequestPermissionRationale(permission.type)
    }

    fun askForPermissionWithPermanentDenialCheck(
        permission: Permission,
        activityResultLauncher: ActivityResultLauncher<String>
    ) {
        // This must run before launch, because the rationale flag changes once the user answers
        // the dialog.
        checkRationaleBefore(permission)
        activityResultLauncher.launch(permission.type)
    }

    fun isPermanentlyDenied(permission: Permission?): Boolean {
        if (permission == null) return false

        // Call this only after the launcher result arrives; if no request was recorded, nothing is
        // stored and the answer is false.
        checkRationaleAfter(permission)

        permissionStates[permission]?.let {
            return if (it is PermissionState.Finished) it.isPermanentlyDenied else false
        }
        return false
    }

    private fun checkRationaleBefore(permission: Permission) {
        permissionStates[permission] = PermissionState.Asked(shouldAskRationale(permission))
    }

    private fun checkRationaleAfter(permission: Permission) {
        val currentStatePair = permissionStates[permission]
        val state = currentStatePair

        // Only an Asked state moves on, so repeated calls keep the first Finished verdict until
        // the next request.
        if (state is PermissionState.Asked) {
            permissionStates[permission] = PermissionState.Finished(
                granted = isPermissionAllowed(permission),
                before = state.before,
                after = shouldAskRationale(permission)
            )

        }
    }


}
