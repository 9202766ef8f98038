package com.belbetor.authentication

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * delegate business functions
 */
interface AuthenticationActionProvider {

    /**
     * create auth intent
     */
    fun createAuthIntent(
        activity: FragmentActivity,
        destination: String,
        argument: String?
    ): Intent

    /**
     * deliver authentication result
     */
    fun deliverAuthResult(activity: WeakReference<Activity>, redirectLink: String)


}
