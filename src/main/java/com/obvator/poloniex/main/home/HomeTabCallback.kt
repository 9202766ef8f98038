/*
 * Provides a two-argument callback whose mode selects its action. Mode 0 shows a report-success
 * toast, mode 1 pushes the message center onto the parent router, and any other mode forwards both
 * arguments to the adapter's onMessageCenterClick.
 */
package com.obvator.poloniex.main.home

import android.os.Bundle
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.FragmentType

/**
 * Target must be a HomeController for modes 0 and 1 and a HomeAdapter otherwise, or the cast
 * throws.
 */
class HomeTabCallback(val target: Any, val mode: Int) :
    (Any?, Any?) -> Unit {
    /**
     * Mode 0 ignores both arguments. The other modes require a non-null String tab first and
     * accept a String or null category second.
     */
    override fun invoke(position: Any?, dialogTpe: Any?) {
        when (mode) {
            0 -> {
                val controller = target as HomeController
                // 首页-违规内容 - 举报 - 弹框
                PoloToast.showResource(
                    controller.context,
                    R.string.report_success_toast,
                    iconId = R.drawable.design_ic_toast_success
                )
            }
            1 -> {
                val controller = target as HomeController
                val tab = position as String
                val categoryNo = dialogTpe as String?
                val router = controller.parentController?.router
                // Without a parent controller the click does nothing.
                if (router != null) {
                    val bundle = Bundle()
                    // These bundle keys, tab and categoryNo, carry the click into the
                    // message-center screen.
                    bundle.putString("tab", tab)
                    bundle.putString("categoryNo", categoryNo)
                    val transaction = RouterTransaction.with(
                        CommonController(FragmentType.MESSAGE_CENTER, bundle)
                    )
                    com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
                }
            }
            else -> {
                val adapter = target as HomeAdapter
                val tab = position as String
                val categoryNo = dialogTpe as String?
                adapter.onMessageCenterClick?.invoke(tab, categoryNo)
            }
        }
    }

}
