/*
 * Turns each withdraw event into one UI response. Allowed pushes the withdrawal currency selection
 * screen, Denied and Error show the same negative user_status_abnormal toast, and KycRequired
 * opens a dialog asking the user to verify. Each branch except Allowed reads resources through
 * requireContext or getString, so the fragment must be attached when an event arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.os.Bundle
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewNewViewModel.WithdrawHtxBizEvent
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.belbetor.common.FragmentType

class WalletOverviewFragmentWithdrawHtxEventHandler(val fragment: WalletOverviewFragment) {

    suspend fun invoke(event: WithdrawHtxBizEvent) {
        when (event) {
            is WithdrawHtxBizEvent.Allowed -> {
                // fragment.activity is null once the fragment is detached; in that case, or when
                // the host is not a BaseActivity, nothing happens.
                val activity = fragment.activity
                when (activity) {
                    is BaseActivity -> {
                        val router = activity.getRouter()
                        // A null router also leaves the event with no visible effect.
                        router?.let {
                            // The controller opens FragmentType.WITHDRAWAL_CURRENCY_SELECTION with
                            // the Bundle flag from_htx set to true. A VerticalChangeHandler is
                            // passed to both c and a, and the finished transaction goes to the
                            // router's C.
                            it.C(
                                RouterTransaction.with(
                                        CommonController(
                                                FragmentType.WITHDRAWAL_CURRENCY_SELECTION,
                                                Bundle().apply { putBoolean("from_htx", true) }
                                        )
                                ).c(VerticalChangeHandler()).a(VerticalChangeHandler())
                            )
                        }
                    }
                    else -> {}
                }
            }
            is WithdrawHtxBizEvent.Denied -> {
                // Denied gives a short toast with the negative icon, not a dialog.
                PoloToast.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.user_status_abnormal),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                )
            }
            is WithdrawHtxBizEvent.KycRequired -> {
                // The dialog shows security_guide_title and kyc_withdrawal_tip, with
                // btn_verify_key and cancel as its two button texts.
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.security_guide_title)
                val tip = fragment.getString(R.string.kyc_withdrawal_tip)
                val cancel = fragment.getString(R.string.cancel)
                val verify = fragment.getString(R.string.btn_verify_key)
                // verify is passed before cancel, then null, then a
                // WalletOverviewKycBannerFunction built from the fragment and 0.
                PoloCommonDialog(
                        context,
                        title,
                        tip,
                        verify,
                        cancel,
                        null,
                        WalletOverviewKycBannerFunction(fragment, 0)
                ).show()
            }
            is WithdrawHtxBizEvent.Error -> {
                // Error shows the same text, duration and icon as Denied, so the user cannot tell
                // the two apart.
                PoloToast.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.user_status_abnormal),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                )
            }
        }
    }
}
