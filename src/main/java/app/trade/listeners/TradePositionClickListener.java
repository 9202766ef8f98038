/*
 * Routes clicks on a futures position row to callbacks held by the TradePositionsListAdapter,
 * passing the PositionEntity and KuMexInfo captured when the listener was built. Selector 0 calls
 * onItemAction with that pair. Selector 1 and every other value call the same onStopAction with a
 * trailing Boolean, FALSE for 1 and TRUE otherwise. Each callback is looked up at click time and
 * skipped when null, and every path ends by reporting the click to Sensors Data.
 */
package app.trade.listeners;

import android.view.View;

import com.velrivex.poloniex.domain.model.KuMexInfo;
import com.velrivex.poloniex.domain.model.PositionEntity;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradePositionsListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TradePositionClickListener implements View.OnClickListener {
    /**
     * Example: 0 calls the item action, 1 calls the stop action with false, and 2 calls it with
     * true.
     */
    public final int classId;
    public final TradePositionsListAdapter adapter;
    public final PositionEntity entity;
    public final KuMexInfo info;

    public TradePositionClickListener(TradePositionsListAdapter tradePositionsListAdapter, PositionEntity positionEntity, KuMexInfo kuMexInfo, int i) {
        this.classId = i;
        this.adapter = tradePositionsListAdapter;
        this.entity = positionEntity;
        this.info = kuMexInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        KuMexInfo kuMexInfo = this.info;
        PositionEntity positionEntity = this.entity;
        TradePositionsListAdapter tradePositionsListAdapter = this.adapter;
        switch (classId) {
            case 0:
                Function2 onItemAction = tradePositionsListAdapter.getOnItemAction();
                if (onItemAction != null) {
                    onItemAction.invoke(positionEntity, kuMexInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Function3 stopAction = tradePositionsListAdapter.getOnStopAction();
                if (stopAction != null) {
                    // This branch and the default differ only in this flag, so the stop handler
                    // tells the two cases apart by its third argument alone.
                    stopAction.invoke(positionEntity, kuMexInfo, Boolean.FALSE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Function3 flaggedStopAction = tradePositionsListAdapter.getOnStopAction();
                if (flaggedStopAction != null) {
                    flaggedStopAction.invoke(positionEntity, kuMexInfo, Boolean.TRUE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
