/*
 * Starts Google Sign-In through an activity result launcher, requesting the user's email and a
 * server auth code for the given client ID.
 */
package com.belbetor.common.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object GoogleLogin {
    fun launchGoogleSignIn(
        clientID: String,
        activity: FragmentActivity?,
        launcher: ActivityResultLauncher<Intent>
    ) {

        val gso =
            GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestServerAuthCode(clientID)
                .requestEmail()
                .build()

        // A null activity launches nothing and raises no error; the sign-in result comes back
        // through the launcher's registered callback.
        activity?.let {
            launcher.launch(GoogleSignIn.getClient(it, gso).signInIntent)
        }
    }
}
