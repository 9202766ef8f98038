/*
 * Forwards a click on a strategy order row to a callback as the order's id, then reports the click
 * to the analytics auto-tracker. One class serves several buttons, picked by the action code given
 * at construction. Every branch does the same work and differs only in whether a null callback is
 * tolerated.
 */
package app.weldania.strategy;

import android.view.View;

import com.velrivex.poloniex.domain.model.WeldaNiaStrategyOrderBean;
import com.obvator.poloniex.main.weldania.strategy.adapter.WeldaNiaHistoryStrategyViewHolder;
import com.obvator.poloniex.main.weldania.strategy.adapter.WeldaNiaRunningStrategyViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

public final class StrategyOrderClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int clickAction;

    public final Function1 callback;

    /**
     * Must be non-null, because every branch reads its id.
     */
    public final WeldaNiaStrategyOrderBean bean;

    public StrategyOrderClickListener(Function1 function1, WeldaNiaStrategyOrderBean weldaNiaStrategyOrderBean, int i) {
        this.clickAction = i;
        this.callback = function1;
        this.bean = weldaNiaStrategyOrderBean;
    }

    @Override
    public final void onClick(View view) {
        int action = this.clickAction;
        WeldaNiaStrategyOrderBean weldaNiaStrategyOrderBean = this.bean;
        Function1 function1 = this.callback;
        switch (action) {
            case 0: {
                // Actions 0, 2 and any value other than 1 or 3 allow a null callback and still
                // record the click.
                if (function1 != null) {
                    function1.invoke(weldaNiaStrategyOrderBean.getId());
                }
                // Tracking runs after the callback, so an exception thrown by the callback skips
                // it.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                // There is no null check here, so a listener built with action 1 or 3 needs a
                // non-null callback; otherwise the click throws before it is tracked.
                function1.invoke(weldaNiaStrategyOrderBean.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                if (function1 != null) {
                    function1.invoke(weldaNiaStrategyOrderBean.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                function1.invoke(weldaNiaStrategyOrderBean.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                if (function1 != null) {
                    function1.invoke(weldaNiaStrategyOrderBean.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
