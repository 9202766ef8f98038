/*
 * Routes one value into the deposit currency fragment's binding, choosing the handling by the kind
 * number fixed at construction. Kind 0 switches the layout to its subscribed state, kind 1 hands a
 * Blockchain to the fragment, kind 2 ends the address refresh spinner, and every other kind fills
 * the announcement text and subscribe button from a CurrencyStateDetail. Each branch casts its
 * argument, so a value of the wrong type for the kind throws ClassCastException.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.text.SpannableString
import android.view.View
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositCurrencyBinding
import com.obvator.poloniex.main.state.getEnableTimeText
import com.obvator.poloniex.main.state.getReasonDetail
import java.text.SimpleDateFormat
import java.util.Locale

class DepositCurrencyCallback(
        val fragment: DepositCurrencyFragment,
        val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(what: Any?) {
        when(kind) {
            0 -> {
                // Only true changes anything: it hides the not-subscribed, info and blockchain
                // views and shows the subscribed block; false leaves the layout as it was.
                val subscribed = what as Boolean

                if (subscribed) {
                    (fragment.binding as ControllerDepositCurrencyBinding).llNotSubscribed.setVisibility(View.GONE)
                    (fragment.binding as ControllerDepositCurrencyBinding).llSubscribed.setVisibility(View.VISIBLE)
                    (fragment.binding as ControllerDepositCurrencyBinding).netNotSubscribed.setVisibility(View.GONE)
                    (fragment.binding as ControllerDepositCurrencyBinding).clInfo.setVisibility(View.GONE)
                    (fragment.binding as ControllerDepositCurrencyBinding).clInfo.setVisibility(View.GONE)

                    (fragment.binding as ControllerDepositCurrencyBinding).llBlockchain.setVisibility(View.GONE)
                }
            }
            1 -> {
                val blockchain = what as Blockchain
                // Exceptions from showBlockchainInfo are swallowed, but the cast on the line above
                // sits outside runCatching and still throws.
                runCatching {
                    fragment.showBlockchainInfo(blockchain)
                }
            }
            2 -> {
                // True and false give the same result here: the spinner is hidden and the refresh
                // label shown.
                with(what as Boolean) {
                    (fragment.binding as ControllerDepositCurrencyBinding).pbRefreshAddress.setVisibility(View.GONE)
                    (fragment.binding as ControllerDepositCurrencyBinding).tvRefreshAddress.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                // A null detail only detaches the subscribe button's listener; the announcement
                // text and button label keep whatever they showed before.
                val detail = what as CurrencyStateDetail?
                if (detail == null) {
                    (fragment.binding as ControllerDepositCurrencyBinding).btSubscribe.setOnClickListener(null)
                } else {
                    // The text is the reason detail, then a newline and the enable-time text only
                    // when a recovery time is set; a depositRecoveryTime of 0 gives the reason
                    // alone.
                    val sb = StringBuilder()
                    sb.append(detail.getReasonDetail(fragment.requireContext(), true))
                    if (detail.depositRecoveryTime > 0) {
                        sb.append("\n")
                        // The recovery time is read as epoch milliseconds and formatted in the
                        // device's default locale and time zone.
                        val millisSecondStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()).format(detail.depositRecoveryTime)
                        detail.getEnableTimeText(fragment.requireContext(), millisSecondStr, true).let {
                            sb.append(SpannableString(it))
                        }
                    }
                    (fragment.binding as ControllerDepositCurrencyBinding).tvAnnouncementContent.setText(sb)

                    // A non-empty depositChannelType counts as already subscribed: the button
                    // reads cancel_subscribe and the listener is built with isSubscribe true.
                    val isSubscribe = detail.depositChannelType.isNotEmpty()
                    (fragment.binding as ControllerDepositCurrencyBinding).btSubscribe
                            .setText(if (isSubscribe) R.string.cancel_subscribe else R.string.subscribe_now)
                    (fragment.binding as ControllerDepositCurrencyBinding).btSubscribe
                            .setOnClickListener(DepositCurrencyStateClickListener(detail, fragment, isSubscribe))
                }
            }
        }
    }
}
