/*
 * Routes two-argument callbacks from the change-password screen to a fragment or view model,
 * picking the branch by an integer kind, and adds a suspend helper that pushes error text into the
 * view model's toast channel. Each branch casts the target and its arguments without checks, so a
 * kind paired with the wrong target or argument types ends in a ClassCastException.
 */
package com.belbetor.securitycenter.changepassword

import androidx.lifecycle.viewModelScope
import com.belbetor.commonui.utils.showAuthError
import kotlinx.coroutines.launch
import timber.log.Timber

// 修改密码页的双参数回调，kind 区分：0 为安全验证通过后修改密码，1 为弹出认证错误，其余为提示错误信息
class ChangePasswordActions(val target: Any, val kind: Int) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ChangePasswordFragment
                val authToken = first as String
                val token = fragment.token
                // Without a stored token, the verified authToken is dropped and no password change
                // is requested.
                if (token != null) {
                    fragment.viewModel.changePassword(token, authToken)
                }
            }
            // A null loadingSheet makes the whole invoke return before the error is shown, and
            // errorMsg may be null here.
            1 -> {
                val fragment = target as ChangePasswordFragment
                val errorCode = first as Int
                val errorMsg = second as String?
                showAuthError(fragment.requireContext(), errorCode, errorMsg, false, fragment.loadingSheet ?: return)
            }
            else -> {
                val viewModel = target as ChangePasswordViewModel
                val errorMsg = second as String
                Timber.d(errorMsg)
                // send is a suspend call, so the error is posted inside the view model's scope,
                // which is cancelled along with the view model.
                viewModel.viewModelScope.launch {
                    viewModel.sendToastErrorAction(errorMsg)
                }
            }
        }
    }
}

suspend fun ChangePasswordViewModel.sendToastErrorAction(errorMsg: String) {
    toastChannel.send(errorMsg)
}
