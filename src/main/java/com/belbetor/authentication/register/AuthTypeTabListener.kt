/*
 * When a tab is selected, clears the account, password and referral fields and resets the view
 * model to that tab's auth type.
 */
package com.belbetor.authentication.register

import com.google.android.material.tabs.TabLayout
import com.belbetor.common.AuthType

class AuthTypeTabListener(val fragment: SignUpFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // 清空账号，密码，邀请码
        fragment.binding.userInfoContainer.authInput.setText("")
        fragment.binding.passwordWidget.passwordInput.viewInput.setText("")
        fragment.binding.referralCodeInput.viewInput.setText("")
        // A null tab or a position other than 0 or 1 still clears the fields but resets nothing.
        when (tab?.position) {
            0 -> fragment.viewModel.reset(AuthType.Email)

            1 -> fragment.viewModel.reset(AuthType.Phone)
        }
    }
}
