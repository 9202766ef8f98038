/*
 * Runs one of three account actions from a single callback, chosen by an integer kind fixed at
 * construction: picking a saved account from the popup, switching the view model to a given saved
 * account, or routing a third-party token to binding or to sign-up. The owner, payload and invoked
 * value are untyped and cast per kind, so a kind paired with the wrong objects fails with
 * ClassCastException only when invoked.
 */
package com.belbetor.authentication.login

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.belbetor.authentication.R
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.popup.AccountSavedPopupWindow

class AccountAction(private val kind:Int, private val owner: Any?, private val payload: Any?) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0->{
                // Kind 0: value is the row index picked in the popup, resolved against the view
                // model's current saved-account list.
                val loginFragment = owner as LoginFragment
                val accountSavedWindow = payload as AccountSavedPopupWindow
                val index = value as Int
                // index must lie within the current state's saved accounts, or this throws
                // IndexOutOfBoundsException.
                loginFragment.viewModel.switchAccount(loginFragment.viewModel.state.value.accountSavedList[index])
                val popupWindow = accountSavedWindow.popupWindow
                // Dismissal happens after the switch, and only if the window is still showing.
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
            1->{
                val viewModel = owner as LoginViewModel
                val result = payload as AccountSaved
                // The view model's switch stores the account as the current one and fills the form.
                viewModel.switchAccount(result)
            }
            else->{
                val fragment = owner as LoginFragment
                val data = payload as ThirdAuth
                val isLogin = value as Boolean
                // When value is true, the third-party token goes to the bind destination;
                // otherwise a sign-up click is tracked and sign-up opens with the same token.
                if(isLogin){
                    fragment.findNavController().navigate(
                        R.id.thirdBindAction,
                        Bundle().apply {
                            putString("tempToken", data.thirdToken)
                            // The state argument is added only when the view model holds a
                            // non-null auth state, so the destination may get no state at all.
                            fragment.viewModel.thirdPartyAuthState?.let { putString("state", it) }
                        }
                    )
                }else{
                    val extraParams = mutableMapOf<String, String>().apply {
                        // An unset language preference is sent as an empty locale.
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
                                // These keys differ from the bind route (arg_third_token versus
                                // tempToken), so each destination must read its own names.
                                putString("arg_third_token", data.thirdToken)
                                fragment.viewModel.thirdPartyAuthState?.let { putString("arg_third_state", it) }
                            })
                }
            }
        }
    }

}
