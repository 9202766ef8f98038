/*
 * Accepts only websocket messages that report a contract-account balance change on the wallet
 * topic and carry a non-empty user id.
 */
package com.cylabex.kumex.trade

import android.text.TextUtils
import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.sdk.websocket.entity.WsBaseData
import io.reactivex.functions.Predicate

internal object ContractBalanceFilter : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        // Formatting with an empty argument leaves the topic as exactly "/contractAccount/wallet".
        // TextUtils.isEmpty rejects both null and "" user ids.
        return String.format("/contractAccount/wallet%s", "") == it.topic
                && it.subject == WsSubjectEnum.CONTRACT_BALANCE_CHANGE
                && !TextUtils.isEmpty(it.userId)
    }
}
