package com.velrivex.poloniex.domain.globalsearch

import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

/**
 * Singleton, so every subscriber shares the same processors and search state.
 */
@Singleton
class GlobalSearchManager @Inject constructor(
    val ntsRepository: NewTradeSystemRepository,
    val futureRepository: FutureRepository,
    val currencyManager: NewCurrencyManager,
    val sessionManager: SessionManager
) {

    companion object {
        const val ZERO = 0
    }

    /**
     * Behavior processors replay the latest result to new subscribers. Publish processors only
     * reach subscribers present at emission time.
     */
    val spotInfoState = BehaviorProcessor.create<Result<List<GlobalSearchSymbolItem>>>()
    val spotInfoEvents = PublishProcessor.create<Result<Unit>>()

    val favoriteState = BehaviorProcessor.create<Result<List<GlobalSearchSymbolItem>>>()
    val favoriteEvents = PublishProcessor.create<Result<Unit>>()

    val tickerState = BehaviorProcessor.create<Result<ArrayList<GlobalSearchSymbolItem>>>()

    val contractState = BehaviorProcessor.create<Result<List<GlobalSearchSymbolItem>>>()
    val contractEvents = PublishProcessor.create<Result<Unit>>()

    val favoriteChangeEvents = PublishProcessor.create<Result<Unit>>()

    /**
     * The repository call runs on IO. The returned Rx source is cold, so the request starts when
     * the flow is collected. isSpot picks the spot or futures repository.
     */
    suspend fun addFavoriteSymbol(symbol: String, isSpot: Boolean) = withContext(Dispatchers.IO) {
        if (isSpot) ntsRepository.addFavorite(symbol).asFlow()
        else futureRepository.addFavorite(symbol).asFlow()
    }

    suspend fun removeFavoriteSymbol(symbol: String, isSpot: Boolean) = withContext(Dispatchers.IO) {
        if (isSpot) ntsRepository.getTransferStatus(symbol).asFlow()
        else futureRepository.deleteFavorite(symbol).asFlow()
    }


}
