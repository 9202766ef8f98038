/*
 * Handles the submit button: reads the current UI state, starts one of two pre-processing steps in
 * the view model's scope, and then reports the click to analytics.
 */
package com.belbetor.securitycenter.changepassword

import android.view.View
import androidx.lifecycle.viewModelScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class SubmitClickListener(val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val currentState = viewModel.mutableState.value // 使用 mutableState.value 访问当前的 UiState
        // The first step runs only when no password must be set and a non-blank old password
        // equals the new one. For example, old "abc" with new "abc" takes the first step, while
        // new "abd" or needSetPwd true takes the second.
        if (!currentState.needSetPwd && currentState.oldPassword.isNotBlank() && currentState.oldPassword == currentState.passwordNew) {
            viewModel.viewModelScope.launch {
                viewModel.doPreProcessFirst()
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.doPreProcessSecond()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
