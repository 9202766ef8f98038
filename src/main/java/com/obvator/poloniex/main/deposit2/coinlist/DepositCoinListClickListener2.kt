/*
 * Handles a click by opening the screen or dialog chosen by kind, then records the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick. Navigation goes through CommonController's nullable
 * addFragment or openFragment function properties. Because they are called with ?.invoke, a click
 * that finds the property null only gets tracked. Several kinds share a target: 5 and 6 show the
 * same dialog, 7 and 8 open the same payment screen, and 10 to 12 open the same withdrawals list.
 * Kind 14 and every unlisted kind do nothing but track the click.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.language.LanguageSelectorFragment
import com.obvator.poloniex.main.nts.transfer2.TransferFragment
import com.obvator.poloniex.main.otc.features.payments.SelectPaymentMethodFragment
import com.obvator.poloniex.main.ticketreminder.ReminderRuleListContainerFragment
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.utils.FaqUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared click listener; [kind] selects which screen or dialog is opened.
 */
class DepositCoinListClickListener2(val kind: Int) : View.OnClickListener {

    /**
     * In every branch the tracking call comes last, after any navigation step. If building or
     * opening a screen throws, the click is not recorded.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 passes the deposits screen to addFragment, while kind 1 passes the same
                // screen to openFragment.
                CommonController.addFragment?.invoke(CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletDeposits))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                CommonController.openFragment?.invoke(CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletDeposits))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                // The fixed article id goes to FaqUtils.getArticleUrl. The returned string is
                // parsed into a Uri for the web view screen.
                CommonController.openFragment?.invoke(WebViewFragment.create(Uri.parse(FaqUtils.getArticleUrl("13159536308375"))))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                // The fragment is typed as its Fragment base so its arguments can be set there
                // before it is handed over.
                val fragment: Fragment = TransferFragment()
                val bundle = Bundle()
                // The transfer screen is opened preset to the RalvoVo balance through the
                // "balanceType" argument, set before the fragment is handed over.
                bundle.putParcelable("balanceType", BalanceType.RalvoVo)
                fragment.arguments = bundle
                // If openFragment is null, the prepared fragment and its arguments are dropped
                // without being shown.
                CommonController.openFragment?.invoke(fragment)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                CommonController.openFragment?.invoke(LanguageSelectorFragment())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                // The dialog is built from the clicked view's own context, so it needs no
                // fragment. Its title and message are resolved from resources before it is shown.
                SimpleTextDialog(view.context, view.context.getString(R.string.margin_wallet_mode), view.context.getString(R.string.margin_wallet_mode_message)).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                SimpleTextDialog(view.context, view.context.getString(R.string.margin_wallet_mode), view.context.getString(R.string.margin_wallet_mode_message)).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                // Kinds 7 and 8 open a fresh payment method selection screen with no arguments.
                CommonController.openFragment?.invoke(SelectPaymentMethodFragment())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                CommonController.openFragment?.invoke(SelectPaymentMethodFragment())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                // Opens the reminder rule list with no arguments, like the language selector in
                // kind 4.
                CommonController.openFragment?.invoke(ReminderRuleListContainerFragment())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                // Kinds 10 to 12 open the withdrawals list with openFragment. Kind 13 passes the
                // same screen to addFragment.
                CommonController.openFragment?.invoke(CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletWithdrawals))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                CommonController.openFragment?.invoke(CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletWithdrawals))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> {
                CommonController.openFragment?.invoke(CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletWithdrawals))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            13 -> {
                CommonController.addFragment?.invoke(CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletWithdrawals))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            14 -> {
                // Kind 14 has no navigation and behaves exactly like the default branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
