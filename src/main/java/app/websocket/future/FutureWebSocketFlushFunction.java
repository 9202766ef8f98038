/*
 * Flushes buffered updates from a futures private WebSocket data source into its processors. With
 * actionId 0 it drains the algo-order map; any other value drains the position map. In both cases
 * it copies the map's values in insertion order into a new list, clears the map and emits the
 * list. The argument is ignored. An empty map emits nothing, so subscribers never get an empty
 * batch.
 */
package app.websocket.future;

import com.velrivex.poloniex.websocket.future.FutureWebSocketPrivateDataSourceImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FutureWebSocketFlushFunction implements Function1 {
    public final int actionId;
    public final FutureWebSocketPrivateDataSourceImpl dataSource;

    public FutureWebSocketFlushFunction(FutureWebSocketPrivateDataSourceImpl dataSource, int actionId) {
        this.actionId = actionId;
        this.dataSource = dataSource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object ignored) {
        FutureWebSocketPrivateDataSourceImpl dataSource = this.dataSource;
        switch (this.actionId) {
            case 0:
                LinkedHashMap algoOrderMap = dataSource.algoOrderMap;
                if (!algoOrderMap.isEmpty()) {
                    // The values are copied into a separate list before the clear, so the emitted
                    // batch keeps its contents after the map is emptied.
                    ArrayList algoOrders = new ArrayList();
                    algoOrders.addAll(algoOrderMap.values());
                    algoOrderMap.clear();
                    dataSource.algoOrderProcessor.onNext(algoOrders);
                }
                return Unit.INSTANCE;
            default:
                LinkedHashMap positionMap = dataSource.positionMap;
                if (!positionMap.isEmpty()) {
                    ArrayList positions = new ArrayList();
                    positions.addAll(positionMap.values());
                    positionMap.clear();
                    // Same copy-then-clear order as the algo-order branch. Positions that arrive
                    // after the clear wait in the map for the next flush.
                    dataSource.positionProcessor.onNext(positions);
                }
                return Unit.INSTANCE;
        }
    }
}
