/*
 * Continues the change-password flow when a one-argument callback fires. Kind 0 ignores the
 * argument and resumes pre-processing in the view model's scope. Any other kind stores the
 * returned token on the fragment and opens the security verification screen.
 */
package com.belbetor.securitycenter.changepassword

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItemData
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.launch

// 修改密码页的单参数回调，kind 为 0 时在 ViewModel 中继续流程，其余时根据预处理结果打开安全验证页面
class SecurityResponseHandler(val target: Any, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as ChangePasswordViewModel
                viewModel.viewModelScope.launch {
                    viewModel.doPreProcessSecond()
                }
            }
            else -> {
                val fragment = target as ChangePasswordFragment
                val response = value as SecurityItemData
                // The token is saved before launch so the kind-0 branch of ChangePasswordActions
                // can pair it with the verified authToken, and it is overwritten even when null.
                fragment.token = response.token
                val mfas = response.mfas
                // With no mfas, no verification screen opens and the flow stops here.
                if (mfas != null) {
                    fragment.verifyLauncher.launch(
                        SecurityVerifyActivity.newIntent(fragment.requireContext(), mfas, BizType.CHANGE_PASSWORD),
                    )
                }
            }
        }
    }
}
