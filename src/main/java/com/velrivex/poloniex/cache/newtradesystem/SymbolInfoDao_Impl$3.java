/*
 * Callable behind insertAll that writes the captured list through the DAO's insertion adapter
 * inside one transaction.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class SymbolInfoDao_Impl$3 implements Callable<Void> {
    public final SymbolInfoDao_Impl owner;

    public final ArrayList list;

    public SymbolInfoDao_Impl$3(SymbolInfoDao_Impl owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public Void call() {
        owner.__db.beginTransaction();
        try {
            owner.__insertionAdapterOfSymbolInfoEntity.insert(list);
            // Success is marked only after every row is inserted; if insert throws, endTransaction
            // rolls the whole batch back.
            owner.__db.setTransactionSuccessful();
            return null;
        } finally {
            owner.__db.endTransaction();
        }
    }
}
