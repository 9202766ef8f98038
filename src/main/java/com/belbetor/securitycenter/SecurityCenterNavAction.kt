/*
 * Maps a numeric action id to one navigation step on the security center activity, run when
 * invoked as a no-argument function.
 */
package com.belbetor.securitycenter

import android.app.Activity

class SecurityCenterNavAction(
    private val activity: SecurityCenterActivity,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                // Only id 3 reports RESULT_OK before closing; ids 0 to 2 close without setting a
                // result.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            4 -> {
                activity.navController.navigateUp()
            }
            5 -> {
                activity.navController.navigateUp()
            }
            6 -> {
                activity.navController.navigateUp()
            }
            else -> {
                // Any id outside 0 to 6, such as 7 or -1, falls back to back-press handling.
                activity.onBackPressed()
            }
        }

    }
}
