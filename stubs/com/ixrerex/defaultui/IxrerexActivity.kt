// Stands in for the identity-verification SDK's screen com.ixrerex.defaultui.IxrerexActivity (an outside SDK no
// registry serves). No scan engine runs here: the screen closes at once as cancelled, with no result.
package com.ixrerex.defaultui

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class IxrerexActivity : Activity(), NavController.OnDestinationChangedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    /** The screen's own navigation; the stand-in has no screens to move between. */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    }

    companion object {
        /** Hands the result of a screen it started back to its own caller and closes. */
        @JvmStatic
        fun U(activity: IxrerexActivity, result: ActivityResult) {
            activity.setResult(result.resultCode, result.data)
            activity.finish()
        }
    }
}
