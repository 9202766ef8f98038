/*
 * Forwards a reminder price switch change to the adapter's checkedAction, passing the detail's
 * priceId and the new checked state, then reports it to click tracking.
 */
package app.listener

import android.widget.CompoundButton
import com.velrivex.poloniex.domain.model.ReminderRulePriceDetail
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 价格提醒开关监听器：把 [detail] 的 priceId 和新的勾选状态交给 [adapter] 的回调，并上报点击埋点。
 * [kind] 区分价格变动项与价格项，两者转发方式相同。
 */
class PriceCheckedListener(val adapter: ReminderInfoListAdapter, val detail: ReminderRulePriceDetail, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Both kind branches pick the same callback; when it is null the invoke is skipped, but
        // tracking still runs.
        when (kind) {
            0 -> adapter.checkedAction
            else -> adapter.checkedAction
        }?.invoke(detail.priceId, isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
