/*
 * Rewrites MeFragment's welcome text, subtitle and both buttons each time the saved-account flow
 * emits. A non-empty masked name selects the returning-user layout; a null account, a null name or
 * an empty name selects the new-user layout. The layouts swap the buttons: returning users get
 * sign-up on the left and login on the right, new users the reverse.
 */
package com.obvator.poloniex.main.me

import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.AccountSaved
import com.obvator.poloniex.R

import kotlinx.coroutines.flow.FlowCollector

// Shows the welcome texts and the login / sign-up buttons, depending on whether an account was saved.
class LoginStateCollector(private val fragment: MeFragment) : FlowCollector<AccountSaved?> {
  /**
   * Runs on each emission, so both click handlers are set again every time and each button's
   * navigation matches the text it was given in the same pass.
   */
  override suspend fun emit(value: AccountSaved?) {
    val name = value?.defaultMaskName
    if (!name.isNullOrEmpty()) {
      fragment.binding.tvMain.setText(R.string.welcome_back_to_poloniex)
      fragment.binding.tvLastAccount.text = fragment.getString(R.string.last_login_account, name)
      fragment.binding.btnLeft.setText(R.string.sign_up)
      fragment.binding.btnRight.setText(R.string.login)

      ViewUtils.onClick(fragment.binding.btnLeft) {
        fragment.navigate(MeFragmentDirections.goToRegister())
      }
      ViewUtils.onClick(fragment.binding.btnRight) {
        fragment.navigate(MeFragmentDirections.goToLogin())
      }
    } else {
      fragment.binding.tvMain.setText(R.string.welcome_to_poloniex)
      // The same literal fills the format placeholder and is passed again to highlightText, so a
      // change to one should be made to the other.
      TextUtil.highlightText(
          fragment.getString(R.string.registration_rewards, "$711"),
          "$711",
          getThemeColor(R.attr.design_greenLine, fragment.requireContext(), R.color.design_GRN900),
          fragment.binding.tvLastAccount,
          false,
          false)

      fragment.binding.btnLeft.setText(R.string.login)
      fragment.binding.btnRight.setText(R.string.sign_up)

      ViewUtils.onClick(fragment.binding.btnLeft) {
        fragment.navigate(MeFragmentDirections.goToLogin())
      }
      ViewUtils.onClick(fragment.binding.btnRight) {
        fragment.navigate(MeFragmentDirections.goToRegister())
      }
    }
  }
}
