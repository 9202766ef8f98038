// Stands in for the identity-verification SDK's screen com.ixrerex.defaultui.IxrerexActivity (an outside SDK no
// registry serves). No scan engine runs here: a screen given a token closes at once with a finished scan
// of one face credential (the exchange's server decides on what the app submits); one without a token
// closes as cancelled.
package com.ixrerex.defaultui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixrerex.sdk.credentials.IxrerexCredentialInfo
import com.ixrerex.sdk.result.IxrerexFaceResult
import com.ixrerex.sdk.result.IxrerexResult

class IxrerexActivity : Activity(), NavController.OnDestinationChangedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = intent.getStringExtra(EXTRA_TOKEN)
        if (token.isNullOrEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            val face = IxrerexCredentialInfo(token)
            val result = IxrerexResult(token, token, true, listOf(face), mapOf(face.id to IxrerexFaceResult()), null)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        }
        finish()
    }

    /** The screen's own navigation; the stand-in has no screens to move between. */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    }

    companion object {
        const val EXTRA_TOKEN = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"
        const val EXTRA_RESULT = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT"

        /** Hands the result of a screen it started back to its own caller and closes. */
        @JvmStatic
        fun U(activity: IxrerexActivity, result: ActivityResult) {
            activity.setResult(result.resultCode, result.data)
            activity.finish()
        }
    }
}
