/*
 * Accepts messages whose subject string appears in the bkumex_stop_notice_subjects array resource.
 */
package com.cylabex.kumex.trade

import com.blankj.utilcode.util.Utils
import com.cylabex.kumex.R
import com.cylabex.sdk.websocket.entity.WsBaseData
import io.reactivex.functions.Predicate

internal object StopNoticeFilter : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        val context = Utils.getApp()
        // The array is loaded from the application's resources on every test. Matching uses exact
        // equality, so any difference in case or spacing fails.
        return context.resources.getStringArray(R.array.bkumex_stop_notice_subjects).contains(it.subjectStr)
    }
}
