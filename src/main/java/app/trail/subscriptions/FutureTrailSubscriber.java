/*
 * Feeds the trail manager's behavior processor from two inputs, chosen by the variant. With 0, it
 * pushes each received order list as the next value; otherwise, it receives a session and pushes
 * an empty list whenever that session is not fully signed in.
 */
package app.trail.subscriptions;

import com.velrivex.poloniex.domain.futuretrail.FutureTrailManager;
import com.velrivex.poloniex.domain.model.Session;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FutureTrailSubscriber implements Function1<Object, Unit> {
        // 0 receives the order list, anything else receives the session.
        public final int variant;

        public final FutureTrailManager manager;

        public FutureTrailSubscriber(FutureTrailManager manager, int variant) {
            this.variant = variant;
            this.manager = manager;
        }

        @Override
        public final Unit invoke(Object value) {
            switch (variant) {
                case 0:
                    {
                        List futureTrailOrders = (List) value;
                        manager.getBehaviorProcessor().onNext(futureTrailOrders);
                        return Unit.INSTANCE;
                    }
                default:
                    // Clear the orders once the user is no longer fully signed in.
                    if (!((Session) value).isFullySignedIn()) {
                        manager.getBehaviorProcessor().onNext(CollectionsKt.emptyList());
                    }
                    return Unit.INSTANCE;
            }
        }
    }
