/*
 * Dagger factory for TransferEventManager, which needs no dependencies, so a single shared factory
 * instance serves every request while each object it hands out is freshly built.
 */
package com.obvator.poloniex.main.futures.trade.selleza.manager;

import dagger.internal.Factory;

public final class TransferEventManager_Factory implements Factory<TransferEventManager> {
    private static final TransferEventManager_Factory INSTANCE = new TransferEventManager_Factory();

    public static TransferEventManager_Factory create() {
        return INSTANCE;
    }

    public static TransferEventManager newTransferEventManager() {
        return new TransferEventManager();
    }

    public static TransferEventManager provideInstance() {
        return new TransferEventManager();
    }

    @Override
    public TransferEventManager get() {
        // Not cached: each call to get() returns a new TransferEventManager, never a shared one.
        return provideInstance();
    }
}
