/*
 * Handles the two taps on the market-change card of the discovery screen: index 0 opens more
 * signals, and any other index opens help. Each branch calls the holder's matching listener with a
 * route key if one is set, then logs an analytics event and records the view click.
 */
package valteRel;

import android.view.View;

import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.MarketChangeHolder;
import com.belbetor.common.analytics.DataAnalysis;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import markets.discovery.MarketDiscoverySelectionListener;

// 市场异动卡片的点击：更多信号与帮助文档
public final class MarketChangeClickListener implements View.OnClickListener {

    public final int index;
    public final MarketChangeHolder holder;

    public MarketChangeClickListener(MarketChangeHolder con, int index) {
        this.index = index;
        this.holder = con;
    }

    @Override
    public final void onClick(View it) {
        MarketChangeHolder holder = this.holder;
        if (this.index != 0) {
            // The listeners are nullable, so an unset one skips navigation while both tracking
            // calls still run.
            MarketDiscoverySelectionListener listener = holder.getOnHelpClick();
            if (listener != null) {
                listener.invoke("help");
            }
            DataAnalysis.trackEvent("appClick_exchangeSignal", MapsKt.mapOf(new Pair("module_name", "helpDocument")));
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        } else {
            MarketDiscoverySelectionListener marketDiscoverySelectionListener = holder.getOnMarketClick();
            if (marketDiscoverySelectionListener != null) {
                marketDiscoverySelectionListener.invoke("market_change");
            }
            // Logs under the discovery event name with three properties, two of them moreSignal,
            // whereas the help branch logs a separate event name with one property.
            DataAnalysis.trackEvent("appClick_marketsDiscovery", MapsKt.mapOf(new Pair("module_name", "changeSignal"), new Pair("module_position", "moreSignal"), new Pair("type", "moreSignal")));
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }
}
