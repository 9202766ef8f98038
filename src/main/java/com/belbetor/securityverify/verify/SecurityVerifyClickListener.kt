/*
 * Routes taps on the security-verification screen by an integer flag fixed at construction, so one
 * listener class serves several buttons of SecurityVerifyFragment. Flag 0 tracks a login or signup
 * event, then either returns the entered email, phone and Google codes to the host activity or
 * starts verification in the view model. The other flags resend codes or open dialogs. State is
 * read from fragment.viewModel at tap time, so the view model must exist before any click.
 */
package com.belbetor.securityverify.verify

import android.view.View
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.R
import com.belbetor.commonui.dialog.CommonConfirmDialog
import com.belbetor.securityverify.SecurityVerifyActivityListener
import kotlinx.coroutines.launch

class SecurityVerifyClickListener(
    private val fragment: SecurityVerifyFragment,
    private val flag: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Flags 1 and 5 both resend the email code. Flag 2 and any value not listed resend the SMS
        // code, so an unknown flag such as 9 still sends an SMS.
        when (flag) {
            0 -> {
                when (fragment.viewModel.state.value.bizType) {
                    BizType.LOGIN -> {
                        DataAnalysis.trackSimpleEvent("login_continue_click")
                    }

                    BizType.REGISTER -> {
                        DataAnalysis.trackSimpleEvent("signup_activate_click")
                    }

                    else -> {}
                }
                // When autoSend is set, the codes go to the activity without calling verify. If
                // the activity does not implement SecurityVerifyActivityListener, the safe cast
                // yields null and the tap does nothing beyond the tracking above.
                if (fragment.viewModel.autoSend) {
                    (fragment.activity as? SecurityVerifyActivityListener)?.returnVerifyCodes(
                        fragment.viewModel.state.value.emailCode,
                        fragment.viewModel.state.value.phoneCode,
                        fragment.viewModel.state.value.googleCode
                    )
                } else {
                    with(fragment.viewModel) {
                        // Loading is set before the coroutine starts. verify runs in
                        // viewModelScope, so it is cancelled together with the view model.
                        setLoading(true)
                        viewModelScope.launch {
                            verify()
                        }
                    }
                }
            }
            1 -> {
                fragment.resendEmailCode()
            }
            2 -> {
                fragment.resendSmsCode()
            }

            3 -> {
                CommonConfirmDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.reset_security_item),
                    fragment.getString(R.string.reset_security_item_content),
                    fragment.getString(R.string.confirm),
                    SecurityVerifyAction(fragment, 1)
                ).show()
            }
            4 -> {
                // didntReceivedSheet may be null, in which case the tap has no effect.
                fragment.didntReceivedSheet?.show()
            }

            5 -> {
                fragment.resendEmailCode()
            }
            else -> {
                fragment.resendSmsCode()
            }
        }
    }
}
