/*
 * Reacts to results delivered to GAIntroFragment, and both branches return early once the fragment
 * is no longer added. The success branch combines the auth data stored on the fragment with the
 * token, while the error branch expects an Int code and a nullable message.
 */
package com.belbetor.securitycenter.ga.intro

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.velrivex.design.view.PoloToast
import com.belbetor.securitycenter.R

/**
 * Two-argument callbacks of [GAIntroFragment]: mode 0 opens the details screen with the
 * auth token, any other mode shows an error toast for a code and an optional message.
 */
class GaIntroResultHandler(val fragment: GAIntroFragment, val mode: Int) :
    Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as String
                if (!fragment.isAdded) return
                val args = Bundle()
                args.putString("QR_CODE", fragment.googleAuth?.qrCode)
                args.putString("SECRET", fragment.googleAuth?.secret)
                args.putString("AUTH_TOKEN", result)
                // Any exception from finding the controller or navigating is swallowed here, so a
                // failed navigation shows nothing to the user.
                kotlin.runCatching {
                    val controller = fragment.findNavController()
                    val currentId = controller.currentDestination?.id
                    // Navigation happens only while the intro screen is the current destination,
                    // so a callback that arrives after the user has left it does nothing.
                    if (currentId == R.id.gaIntroFragment) {
                        controller.navigate(R.id.action_navigate_ga_details, args)
                    }
                }
            }
            else -> {
                val code = p1 as Int
                var reason = p2 as String?
                if (!fragment.isAdded) return
                val context = fragment.requireContext()
                if (reason == null) {
                    reason = fragment.getString(R.string.something_went_wrong_try_again, code)
                }
                PoloToast.show(context, reason, iconId = R.drawable.design_ic_circled_error)
            }
        }
    }
}
