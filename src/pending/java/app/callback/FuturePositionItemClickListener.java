/*
 * Binds one position row's data to the adapter callbacks for a tap: the index chosen at
 * construction selects which callback receives the bean. Index 0 sends only the symbol string. The
 * other indexes pass the bean with its KuMexInfo, and when that info is null they only record the
 * tap. Every branch ends by recording the view click.
 */
package app.callback;

import android.view.View;

import com.velrivex.poloniex.domain.model.FuturePositionBean;
import com.velrivex.poloniex.domain.model.KuMexInfo;
import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter;
import com.obvator.poloniex.main.futures.trade.position.FuturePositionCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 仓位的点击函数提供者
 */
public final class FuturePositionItemClickListener implements View.OnClickListener {

    /**
     * Meaning per index: 0 symbol, 1 and 5 action with FALSE, 2 action with TRUE, 3 info, 4
     * detail, 6 margin, and any other value, negatives included, settings.
     */
    public final int index;
    public final FuturePositionBean bean;
    public final FuturePositionAdapter adapter;

    /**
     * Argument order is bean then adapter, unlike the two-argument constructor, which puts the
     * adapter first.
     */
    public FuturePositionItemClickListener(FuturePositionBean dataBean, FuturePositionAdapter adapter, int index) {
        this.index = index;
        this.bean = dataBean;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        FuturePositionAdapter adapter = this.adapter;
        FuturePositionBean bean = this.bean;
        switch (index) {
            case 0:
                FuturePositionCallback callback = adapter.onSymbolClick;
                String name = bean.getSymbol();
                // A missing symbol becomes the empty string, so the callback always receives a
                // non-null value.
                if (name == null) {
                    name = "";
                }
                callback.invoke(name);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                // KuMexInfo is read from the bean at tap time rather than stored; a null value
                // skips the callback and only tracks the click.
                KuMexInfo kuMexInfo = bean.getKuMexInfo();
                if (kuMexInfo != null) {
                    // The Boolean flag is the only difference from the index 2 branch, which
                    // passes TRUE; index 5 repeats this call exactly.
                    adapter.onPositionActionClick.invoke(bean, kuMexInfo, Boolean.FALSE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 2:
                KuMexInfo kuMexInfo2 = bean.getKuMexInfo();
                if (kuMexInfo2 != null) {
                    adapter.onPositionActionClick.invoke(bean, kuMexInfo2, Boolean.TRUE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 3:
                KuMexInfo kuMexInfo3 = bean.getKuMexInfo();
                if (kuMexInfo3 != null) {
                    adapter.onPositionInfoClick.invoke(bean, kuMexInfo3);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 4:
                KuMexInfo kuMexInfo4 = bean.getKuMexInfo();
                if (kuMexInfo4 != null) {
                    adapter.onPositionDetailClick.invoke(bean, kuMexInfo4);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 5:
                KuMexInfo kuMexInfo5 = bean.getKuMexInfo();
                if (kuMexInfo5 != null) {
                    adapter.onPositionActionClick.invoke(bean, kuMexInfo5, Boolean.FALSE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 6:
                KuMexInfo kuMexInfo6 = bean.getKuMexInfo();
                if (kuMexInfo6 != null) {
                    adapter.onPositionMarginClick.invoke(bean, kuMexInfo6);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                KuMexInfo kuMexInfo7 = bean.getKuMexInfo();
                if (kuMexInfo7 != null) {
                    adapter.onPositionSettingClick.invoke(bean, kuMexInfo7);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }

    /**
     * Defaults index to 0, so a listener built this way always performs the symbol click.
     */
    public FuturePositionItemClickListener(FuturePositionAdapter adapter, FuturePositionBean dataBean) {
        this.index = 0;
        this.adapter = adapter;
        this.bean = dataBean;
    }
}
