/*
 * Handles the two taps on the token-unlock card: index 0 is the tip, and any other index is the
 * more button. The holder's listeners may be null and are skipped when unset, while view-click
 * tracking runs in both branches.
 */
package valteRel;

import android.view.View;

import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.TokenUnlockHolder;
import com.belbetor.common.analytics.DataAnalysis;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import markets.discovery.MarketDiscoverySelectionListener;

// 代币解锁卡片的点击：提示与更多
public final class TokenUnlockClickListener implements View.OnClickListener {

    public final int index;
    public final TokenUnlockHolder holder;

    public TokenUnlockClickListener(TokenUnlockHolder con, int index) {
        this.index = index;
        this.holder = con;
    }

    @Override
    public final void onClick(View it) {
        TokenUnlockHolder holder = this.holder;
        if (this.index != 0) {
            MarketDiscoverySelectionListener listener = holder.getListener();
            if (listener != null) {
                listener.invoke("markets/unlock");
            }
            // The more tap notifies two listeners in turn, the first with the unlock route and the
            // second with a first-click key, before logging the event.
            MarketDiscoverySelectionListener secondListener = holder.getSecondListener();
            if (secondListener != null) {
                secondListener.invoke("first_token_unlock_click");
            }
            DataAnalysis.trackEvent("appClick_marketsDiscovery", MapsKt.mapOf(new Pair("module_name", "tokenUnlock"), new Pair("module_position", "more")));
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        } else {
            // The tip tap uses only the second listener and sends no DataAnalysis event.
            MarketDiscoverySelectionListener secondListener = holder.getSecondListener();
            if (secondListener != null) {
                secondListener.invoke("tip");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }
}
