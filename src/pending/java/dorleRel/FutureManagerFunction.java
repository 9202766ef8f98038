/*
 * Exposes static FutureManager handlers as Kotlin Function1 values so reactive pipelines can pass
 * them along: the captured manager and the incoming argument go to the handler chosen by index,
 * and that handler's return value is passed back as the result.
 */
package dorleRel;

import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.model.Optional;
import com.velrivex.poloniex.domain.model.PositionModeBean;
import com.velrivex.poloniex.domain.model.Session;
import com.velrivex.poloniex.domain.model.VoidEntity;
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity;

import java.util.List;

import kotlin.jvm.functions.Function1;

// FutureManager的函数引用对象
public final class FutureManagerFunction implements Function1 {

    /**
     * The index also fixes the expected argument type: 0 a List, 1 an Optional, 2 a
     * PositionModeBean, 3, 6 and 8 a Throwable, 4, 7 and 9 a VoidEntity, 5 a MyIdentity, and
     * otherwise a Session.
     */
    public final int index;
    public final FutureManager futureManager;

    public FutureManagerFunction(FutureManager futureManager, int index) {
        this.index = index;
        this.futureManager = futureManager;
    }

    @Override
    public final Object invoke(Object arg) {
        FutureManager futureManager = this.futureManager;
        // Any index outside 0 to 9, negative ones included, falls through to onSessionChanged; an
        // argument of the wrong type throws ClassCastException at invoke time.
        switch (this.index) {
            case 0:
                return FutureManager.publishContractInfos(futureManager, (List)arg);
            case 1:
                return FutureManager.refreshMyIdentityIfFuturesEnabled(futureManager, (Optional)arg);
            case 2:
                return FutureManager.handlePositionMode(futureManager, (PositionModeBean)arg);
            case 3:
                return FutureManager.handleQueryPosModeError(futureManager, (Throwable)arg);
            case 4:
                return FutureManager.publishCPFollowerRemoved(futureManager, (VoidEntity)arg);
            case 5:
                return FutureManager.publishMyIdentity(futureManager, (MyIdentity)arg);
            case 6:
                return FutureManager.handleRefreshMyIdentityError(futureManager, (Throwable)arg);
            case 7:
                return FutureManager.onContractOpened(futureManager, (VoidEntity)arg);
            case 8:
                return FutureManager.handleRefreshContractInfosError(futureManager, (Throwable)arg);
            case 9:
                return FutureManager.onRalvoVoOpened(futureManager, (VoidEntity)arg);
            default:
                return FutureManager.onSessionChanged(futureManager, (Session)arg);
        }
    }
}
