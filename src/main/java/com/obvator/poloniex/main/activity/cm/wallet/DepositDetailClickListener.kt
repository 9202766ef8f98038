/*
 * Routes clicks on the deposit detail screen to one action chosen by the kind fixed at
 * construction. The actions are going back, opening a URL built from a fixed string or the item's
 * explorer link through the fragment's navigation manager, or copying the item's address, txId or
 * memo to the clipboard. Each branch reports the click to SensorsDataAutoTrackHelper after its
 * action.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.net.Uri
import android.view.View
import com.obvator.poloniex.utils.FaqUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DepositDetailClickListener(val fragment: DepositDetailFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val target = fragment
        when (this.kind) {
            0 -> {
                target.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                target.navigationManager.handleInternalUri(Uri.parse(FaqUtils.getArticleUrl("360039490174"))).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            2 -> {
                // A null item or a null explorer becomes an empty string, so Uri.parse always gets
                // a value; subscribe() is called with no handlers.
                target.navigationManager.handleInternalUri(Uri.parse(target.item?.explorer ?: "")).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            3 -> {
                target.copyToClipboard("Address:", target.item?.address ?: "")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            4 -> {
                target.copyToClipboard("TxId:", target.item?.txId ?: "")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Every kind outside 0 to 4, negative ones included, copies the memo, with an
                // empty string when item or memo is null.
                target.copyToClipboard("memo:", target.item?.memo ?: "")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
