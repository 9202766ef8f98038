package com.belbetor.authentication.login

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.extensions.setCurrentCookie
import com.velrivex.poloniex.domain.extensions.setLastLoginUuid
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.belbetor.authentication.R
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.popup.AccountSavedPopupWindow
import kotlinx.coroutines.launch

/**
 * kind fixes the expected types. Kind 0 takes a LoginFragment owner, an AccountSavedPopupWindow
 * payload and an Int value. Kind 1 takes a LoginViewModel and an AccountSaved. Other kinds take a
 * LoginFragment, a ThirdAuth and a Boolean. Mismatches throw ClassCastException.
 */
class AccountAction(private val kind:Int, private val owner: Any?, private val payload: Any?) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0->{
                val loginFragment = owner as LoginFragment
                val accountSavedWindow = payload as AccountSavedPopupWindow
                val index = value as Int
                // index must lie within the current state's savedAccounts, or this throws
                // IndexOutOfBoundsException.
                loginFragment.viewModel.switchAccount(loginFragment.viewModel.state.value.savedAccounts[index])
                val popupWindow = accountSavedWindow.popupWindow
                // Only a popup that is showing is dismissed.
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
            1->{
                val viewModel = owner as LoginViewModel
                val result = payload as AccountSaved
                // The UUID and cookie are written synchronously before switchAccountDone is
                // launched. Running in viewModelScope, that call is cancelled if the view model is
                // cleared.
                setLastLoginUuid(
                    preferences = viewModel.prefs.sharedPreferences,
                    uuid = result.uuid
                )
                setCurrentCookie(
                    preferences = viewModel.prefs.sharedPreferences,
                    cookie = result.cookie
                )
                viewModel.viewModelScope.launch {
                    viewModel.switchAccountDone()
                }
            }
            else->{
                val fragment = owner as LoginFragment
                val data = payload as ThirdAuth
                val isLogin = value as Boolean
                // true leads to third-party binding and false to sign-up, both carrying the
                // third-party token. The OAuth state is added only when it is non-null.
                if(isLogin){
                    fragment.findNavController().navigate(
                        R.id.thirdBindAction,
                        Bundle().apply {
                            putString("tempToken", data.thirdToken)
                            fragment.viewModel.oauthState?.let { putString("state", it) }
                        }
                    )
                }else{
                    val extraParams = mutableMapOf<String, String>().apply {
                        // A missing locale is sent as an empty string.
                        put(
                            "locale",
                            fragment.sharedPreferences.getString("current_languague", "") ?: ""
                        )
                        put("isLogin", "false")
                        put("position", "thirdPartyLogin")
                        put("page", "thirdParty")
                    }
                    DataAnalysis.trackEvent(
                        eventName = "signup_click",
                        properties = extraParams
                    )
                    fragment.findNavController()
                        .navigate(
                            R.id.action_login_to_signup,
                            Bundle().apply {
                                putString("arg_third_token", data.thirdToken)
                                fragment.viewModel.oauthState?.let { putString("arg_third_state", it) }
                            })
                }
            }
        }
    }

}
