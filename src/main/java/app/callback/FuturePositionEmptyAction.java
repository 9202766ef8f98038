/*
 * Kotlin no-argument callback that routes a tap on the position list's empty or failed state to
 * the adapter: index 0 runs the retry handler, and any other index runs the add-funds handler.
 */
package app.callback;

import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 列表空态与加载失败的回调函数
public final class FuturePositionEmptyAction implements Function0 {

    /**
     * Only zero versus nonzero matters, so 1 and -5 act alike.
     */
    public final int index;
    public final FuturePositionAdapter adapter;

    public FuturePositionEmptyAction(FuturePositionAdapter futurePositionAdapter, int index) {
        this.index = index;
        this.adapter = futurePositionAdapter;
    }

    @Override
    public final Object invoke() {
        if (this.index != 0) {
            adapter.getOnAddFundsClicked().invoke();
            return Unit.INSTANCE;
        } else {
            adapter.getOnRetryClicked().invoke();
            return Unit.INSTANCE;
        }
    }
}
