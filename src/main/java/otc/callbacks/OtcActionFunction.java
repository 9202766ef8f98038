/*
 * Turns values emitted by reactive streams into updates on a shared OtcManager, with action
 * selecting which subject receives a value or which manager method runs. Boolean results feed
 * orderStatus, latestStatus, readyState or the reload and refresh triggers. Throwable inputs are
 * reduced to FALSE on the matching status, and the remaining branches call refresh or reload no
 * matter what the value is. Every branch returns Unit.INSTANCE.
 */
package otc.callbacks;

import com.velrivex.poloniex.domain.model.VoidEntity;
import com.velrivex.poloniex.domain.otc.OtcManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OtcActionFunction implements Function1 {

    /**
     * Values 0 to 10 pick a branch. Any other value, negative or larger, falls to the default
     * branch and refreshes.
     */
    public final int action;
    public final OtcManager manager;

    public OtcActionFunction(OtcManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object value) {
        switch (action) {
            case 0:
                // Unboxing a null Boolean throws NullPointerException here. A false value emits
                // nothing.
                if ((Boolean) value) {
                    this.manager.reloadTrigger.onNext(0);
                }
                return Unit.INSTANCE;
            case 1: {
                Boolean status = (Boolean) value;
                this.manager.orderStatus.onNext(status);
                return Unit.INSTANCE;
            }
            case 2: {
                // The Throwable itself is not forwarded. orderStatus subscribers only see FALSE,
                // the same value as a plain unsuccessful result.
                Throwable error = (Throwable) value;
                this.manager.orderStatus.onNext(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean status = (Boolean) value;
                // Refreshes whether the status is true or false. The cast still fails for a
                // non-Boolean value.
                this.manager.refresh();
                return Unit.INSTANCE;
            }
            case 4:
                if ((Boolean) value) {
                    this.manager.refreshTrigger.onNext(0);
                }
                return Unit.INSTANCE;
            case 5:
                if ((Boolean) value) {
                    this.manager.refreshTrigger.onNext(0);
                }
                return Unit.INSTANCE;
            case 6:
                if ((Boolean) value) {
                    this.manager.reloadTrigger.onNext(0);
                }
                return Unit.INSTANCE;
            case 7: {
                VoidEntity entity = (VoidEntity) value;
                // Reloads for every VoidEntity received, since the entity carries nothing to
                // inspect.
                this.manager.reload();
                return Unit.INSTANCE;
            }
            case 8: {
                Boolean status = (Boolean) value;
                this.manager.latestStatus.onNext(status);
                return Unit.INSTANCE;
            }
            case 9: {
                Throwable error = (Throwable) value;
                this.manager.latestStatus.onNext(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 10:
                if ((Boolean) value) {
                    this.manager.readyState.onNext(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default: {
                // Every action outside 0 to 10 refreshes for each Integer received, whatever its
                // value.
                Integer count = (Integer) value;
                this.manager.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
