package com.velrivex.poloniex.cache.db

import io.reactivex.Completable

/**
 * Runs the whole chain in one transaction, so observers never see a table emptied between a delete
 * and the insert after it, and a failed insert rolls the delete back.
 */
fun Completable.inTransaction(database: PoloDatabase): Completable =
    Completable.fromAction { database.runInTransaction(Runnable { blockingAwait() }) }
