/*
 * Builds the "more" popup for the trade screen from the bkumex_view_trade_more layout and wires up
 * its three entries when the view is set up. Their texts and visibility come from the current
 * contract, the proxy service's transfer and login state, and the fragment's toolbar binder. The
 * transfer entry goes to a transfer screen after a login check, the trade-unit entry opens a
 * dialog, and the collect-rewards entry unbinds the toolbar binder. Each invoke creates a new
 * popup.
 */
package com.cylabex.kumex.trade

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.data.coin.AccountType
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter
import com.cylabex.router.navigation.NavigationAction
import com.cylabex.utils.common.StringUtils
import com.cylabex.utils.common.click
import com.cylabex.utils.common.isTrue
import com.cylabex.utils.extensions.core.gone
import com.cylabex.utils.extensions.core.visible
import com.zyyoona7.popup.b_2

internal class MorePopViewFactory(private val fragment: KuMexFragment) : () -> b_2 {
    override fun invoke(): b_2 {
        return b_2.X()
            .T(ViewGroup.LayoutParams.MATCH_PARENT)
            .O(fragment.context,R.layout.bkumex_view_trade_more)
            .Z { view, pop ->
                val holder = BaseViewHolder(view)
                // The contract is read once, when the view is set up, so the labels show its
                // values at that moment.
                val contract = KuMexDataManager.currentContract
                val tvTransfer = holder.getView<TextView>(R.id.tvTransfer)
                val tvTradeUnit = holder.getView<TextView>(R.id.tvTradeUnit)
                val tvCollectRewards = holder.getView<TextView>(R.id.tvCollectRewards)
                // If the contract or amountUnit is null, the string template prints it as "null",
                // giving a label such as "label(null)".
                tvTradeUnit.text =
                    "${fragment.getString(R.string.trade_unit)}(${contract?.amountUnit})"
                tvTransfer.text =
                    "${StringUtils.normalizeCurrency(StringUtils.nullToEmpty(contract?.settleCurrency))}${
                        fragment.getString(
                            R.string.transfer
                        )
                    }"
                // Inverse contracts hide the trade-unit entry.
                if (contract?.isInverse.isTrue()) {
                    tvTradeUnit.gone()
                } else {
                    tvTradeUnit.visible()
                }
                // This only hides the entry; nothing here makes it visible again.
                if (!ServiceRouter.getService(IKuMexProxy::class.java).needTransfer()) {
                    tvTransfer.gone()
                }
                tvTransfer.click {
                    ServiceRouter.getService(IKuMexProxy::class.java)
                        .checkLogin2(action = NavigationAction.CallbackWrapper.wrap {
                            // The coin is read from KuMexDataManager again at tap time. It
                            // therefore follows the contract that is current at that point, not
                            // the one captured above.
                            ServiceRouter.createRoute("AKuCoin/transfer")
                                .param("coin",
                                    StringUtils.nullToEmpty(KuMexDataManager.currentContract?.settleCurrency))
                                .apply {
                                    // Enum names are sent, so the route receives "MAIN" as the
                                    // source and "CONTRACT" as both the target and the type.
                                    param("from", AccountType.MAIN.name)
                                    param("to", AccountType.CONTRACT.name)
                                    param("type", AccountType.CONTRACT.name)
                                }
                                .open()
                        })
                    // This runs right after checkLogin2 is requested, without waiting for its
                    // callback.
                    pop.y()
                }
                tvTradeUnit.click {
                    // Passing childFragmentManager ties the dialog to this fragment.
                    showTradeUnitDialog(fragment.childFragmentManager,TradeUnitSelector)
                    pop.y()
                }
                val binder = fragment.toolbarBinder
                // All three conditions must hold. The local val lets the null check smart-cast the
                // binder.
                if (binder != null && binder.isBound && ServiceRouter.getService(IKuMexProxy::class.java)
                        .hasLogin()
                ) {
                    tvCollectRewards.visible()
                    tvCollectRewards.click {
                        pop.y()
                        // The binder is read again with a safe call because it may have become
                        // null between opening the popup and the tap.
                        fragment.toolbarBinder?.unbind()
                    }
                } else {
                    tvCollectRewards.gone()
                }
            }
            .N(true)
            .P(0.4f)
            .S(true)
            .p() as b_2
    }
}
