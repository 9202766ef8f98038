/*
 * Links the view model's auth type to the login layout: observeAuthType builds the auth-type flow
 * from the state and chains applyAuthType onto it.
 */
package com.belbetor.authentication.thirdparty

import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.common.AuthType
import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.l

internal suspend fun ThirdBindFragment.observeAuthType() {
    ThirdBindAuthTypeFlow((viewModel as ThirdBindViewModel).state)
        .l()
        .i { applyAuthType(it) }
}

internal suspend fun ThirdBindFragment.applyAuthType(authType: AuthType) {
    (binding as FragmentLoginBinding).userInfoContainer.setEmailType(authType == AuthType.Email)
}
