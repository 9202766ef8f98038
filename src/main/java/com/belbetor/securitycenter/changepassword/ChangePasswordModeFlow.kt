/*
 * Switches the screen between setting a first password and changing an existing one, following the
 * needSetPwd flag in the view model state.
 */
package com.belbetor.securitycenter.changepassword

import android.view.View
import com.belbetor.securitycenter.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ChangePasswordFragment.observeModeLabels() = with(viewModel) {
    // distinctUntilChanged updates the views only when needSetPwd flips, not on other state
    // emissions.
    state.map { it.needSetPwd }
        .distinctUntilChanged()
        .collectLatest { needSetPwd ->
            updateModeLabels(needSetPwd)
        }
}

// Setting a first password hides the old-password field.
private fun ChangePasswordFragment.updateModeLabels(needSetPwd: Boolean) {
    if (needSetPwd) {
        binding.titleText.setText(R.string.set_pwd)
        binding.oldPasswordLabel.visibility = View.GONE
        binding.oldPasswordInput.visibility = View.GONE
    } else {
        // This branch must reset all three views, because an earlier true emission may have hidden
        // them on the same binding.
        binding.titleText.setText(R.string.change_password)
        binding.oldPasswordLabel.visibility = View.VISIBLE
        binding.oldPasswordInput.visibility = View.VISIBLE
    }
}
