/*
 * Handles clicks on the GA details screen, choosing behavior by the action number given at
 * construction: 0 binds the entered GA code with the auth token from the view model's current
 * state, and any other value copies the authenticator secret to the clipboard and shows a toast.
 * Both branches report the click to the analytics tracker after their work.
 */
package com.belbetor.securitycenter.ga.details

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import com.velrivex.design.view.PoloToast
import com.belbetor.securitycenter.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GADetailsClickListener(
    private val fragment: GADetailsFragment,
    private val action: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> {
                val zeroIndex = GADetailsFragment.zeroIndex
                val vm = fragment.viewModel as GADetailsViewModel
                val authToken = (fragment.viewModel as GADetailsViewModel).state.value.authToken
                // A missing GA code is sent to binding as an empty string rather than null.
                val code = (fragment.viewModel as GADetailsViewModel).state.value.gaCode ?: ""
                vm.bindGA(code, authToken)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val zeroIndex = GADetailsFragment.zeroIndex
                val gsk = (fragment.viewModel as GADetailsViewModel).state.value.secret
                val cxt = fragment.requireContext()
                val clipboard = ContextCompat.getSystemService(cxt, ClipboardManager::class.java) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("AuthenticatorKey", gsk))
                PoloToast.show(cxt, cxt.getString(R.string.copied))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
