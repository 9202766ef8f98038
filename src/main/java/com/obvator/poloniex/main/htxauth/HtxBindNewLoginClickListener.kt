/*
 * Handles clicks on the bind-new-login screen, with the branch fixed by the id given at
 * construction. For id 0 the entered account text goes into the view model, the view model
 * validates it, and the next request runs only when its state shows no errors. Whatever the
 * branch, the click is reported to SensorsDataAutoTrackHelper afterwards.
 */
package com.obvator.poloniex.main.htxauth

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class HtxBindNewLoginClickListener(private val fragment: HTXBindNewLoginFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            // 0 submits the entered account (and password), any other id navigates back
            0 -> {
                (fragment.viewModel as HTXBindNewLoginViewModel).onAccountInputChanged(fragment.binding.userInfoContainer.authInput.text)
                // A visible password group means both account and password are checked and login
                // follows; otherwise only the account is checked before the auth type is
                // requested.
                if (fragment.binding.groupPassword.visibility == View.VISIBLE) {
                    val password = fragment.binding.passwordInput.text
                    (fragment.viewModel as HTXBindNewLoginViewModel).setPassword(password)
                    val viewModel = fragment.viewModel as HTXBindNewLoginViewModel
                    val activity = fragment.requireActivity()
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    viewModel.verifyUserInfo()
                    viewModel.verifyPassword()
                    // Login runs only when both error fields in the state are still null after the
                    // two verify calls.
                    if (viewModel.state.value.userInfoError == null && viewModel.state.value.passwordError == null) {
                        viewModel.login(activity, fragmentManager)
                    }
                } else {
                    val viewModel = fragment.viewModel as HTXBindNewLoginViewModel
                    val activity = fragment.requireActivity()
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    viewModel.verifyUserInfo()
                    if (viewModel.state.value.userInfoError == null) {
                        viewModel.getAuthType(activity, fragmentManager)
                    }
                }
            }
            else -> {
                // The safe call makes this a no-op when the fragment has no activity.
                fragment.activity?.onBackPressed()
            }
        }
        // Reached after either branch, so every click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
