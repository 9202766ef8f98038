package valteRel

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.TodayMarketHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TodayMarketClickListener(
    private val holder: TodayMarketHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // Mode 0 expands or collapses the chart, the other modes forward a module key.
            0 -> {
                // Toggled first, so chart visibility and the arrow both follow the new state:
                // chart shown with the up arrow.
                holder.expanded = !holder.expanded
                val binding = holder.binding
                binding.barChart.visibility = if (holder.expanded) View.VISIBLE else View.GONE
                binding.ivArrow.setImageResource(if (holder.expanded) R.drawable.ic_common_arrow_up else R.drawable.ic_common_arrow_down)
            }
            // Modes 1 and 2 send fixed keys; every other nonzero mode sends exchange_value. A null
            // onSelectionListener drops the click.
            1 -> holder.onSelectionListener?.invoke("greedPanic")
            2 -> holder.onSelectionListener?.invoke("market_value")
            else -> holder.onSelectionListener?.invoke("exchange_value")
        }
        // Reported in every mode, after the branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
