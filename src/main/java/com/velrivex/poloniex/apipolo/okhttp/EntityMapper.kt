/*
 * Converts values for reactive pipelines through a single function of type (Any?) -> Any?, with
 * the integer mode fixed at construction choosing the branch. Each branch first casts the input to
 * the type that mode expects, so a mismatched input fails with ClassCastException before any work
 * is done. Depending on the mode, a branch reads a Session or PreferenceEntity field, copies
 * cached entity lists into domain models, validates a Response, wraps a Throwable in an erroring
 * Observable, delays a Flowable, or logs. SchedulingTransformer builds instances with modes 0
 * through 4.
 */
package com.velrivex.poloniex.apipolo.okhttp

import com.velrivex.poloniex.apipolo.exception.ExceptionFactory
import com.velrivex.poloniex.cache.account.AccountEntity
import com.velrivex.poloniex.cache.account.toSaved
import com.velrivex.poloniex.cache.future.FutureFavoriteEntity
import com.velrivex.poloniex.cache.future.KuMexInfoEntity
import com.velrivex.poloniex.cache.newtradesystem.ExchangeRateEntity
import com.velrivex.poloniex.cache.newtradesystem.NTSFavoriteEntity
import com.velrivex.poloniex.cache.newtradesystem.NtsCurrencyEntity
import com.velrivex.poloniex.cache.newtradesystem.SymbolInfoEntity
import com.velrivex.poloniex.cache.newtradesystem.SymbolZoneEntity
import com.velrivex.poloniex.cache.preference.PreferenceEntity
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Converts repository values; [mode] selects the conversion that is applied.
 */
class EntityMapper(@JvmField val mode: Int) : (Any?) -> Any? {
    /**
     * Evaluates the when on every call, so one instance always applies the same branch. Modes not
     * listed fall through to else, which treats the input as a Throwable.
     */
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            // Six modes share this branch and return the session token unchanged.
            18, 19, 20, 21, 22, 23-> {
                (input as Session).token
            }
            13-> {
                (input as List<NTSFavoriteEntity>).map {
                    // Each favorite becomes a FavoriteBean whose first argument is always 0L, so
                    // the output list has exactly as many items as the input.
                    FavoriteBean(0L, it.symbol)
                }
            }
            9-> {
                (input as List<SymbolZoneEntity>).map {
                    // A field-for-field copy, so the output has the same size and order as the
                    // input.
                    SymbolZone(
                        id = it.id,
                        zoneName = it.zoneName,
                        parentId = it.parentId,
                        state = it.state,
                        sort = it.sort
                    )
                }
            }
            11-> {
                (input as List<NtsCurrencyEntity>).map {
                    // The two visibility times go through toLong() so the domain model receives
                    // Long values; every other field is copied as is.
                    NtsCurrency(
                        id = it.id,
                        currencyName = it.currencyName,
                        displayName = it.displayName,
                        icon = it.icon,
                        quote = it.quote,
                        state = it.state,
                        visibleStartTime = it.visibleStartTime.toLong(),
                        visibleEndTime = it.visibleEndTime.toLong(),
                        supportCollateral = it.supportCollateral,
                        supportBorrow = it.supportBorrow
                    )
                }
            }
            0, 3-> {
                // Returns an Observable that errors with the converted exception instead of
                // throwing. That gives an onErrorResumeNext handler a source to switch to, and
                // SchedulingTransformer modes 1 and 3 use it that way.
                Observable.error<Nothing>(
                    ExceptionFactory.toApiException(
                        (input as Throwable)
                    )
                )
            }
            // The result is true only when value is "true" in any letter case; for example "TRUE"
            // gives true, while "1" or "yes" gives false.
            16-> {
                (input as PreferenceEntity).value.toBoolean()
            }
            8-> {
                (input as List<FutureFavoriteEntity>).mapNotNull {
                    // mapNotNull drops favorites whose symbol is null, so the result can be
                    // shorter than the input list.
                    it.symbol
                }
            }
            7-> {
                (input as List<KuMexInfoEntity>).map {
                    // A positional-free, field-by-field copy that keeps list size and order.
                    KuMexInfo(
                        symbol = it.symbol,
                        bAsset = it.bAsset,
                        bCcy = it.bCcy,
                        qCcy = it.qCcy,
                        visibleStartTime = it.visibleStartTime,
                        tradableStartTime = it.tradableStartTime,
                        sCcy = it.sCcy,
                        tSz = it.tSz,
                        pxScale = it.pxScale,
                        lotSz = it.lotSz,
                        minSz = it.minSz,
                        ctVal = it.ctVal,
                        status = it.status,
                        oDate = it.oDate,
                        maxQty = it.maxQty,
                        minQty = it.minQty,
                        marketMaxQty = it.marketMaxQty,
                        limitMaxQty = it.limitMaxQty,
                        maxPx = it.maxPx,
                        minPx = it.minPx,
                        maxLever = it.maxLever,
                        lever = it.lever,
                        ctType = it.ctType,
                        alias = it.alias,
                        iM = it.iM,
                        mM = it.mM,
                        mR = it.mR,
                        buyLmt = it.buyLmt,
                        sellLmt = it.sellLmt
                    )
                }
            }
            27-> {
                (input as Session).isFullySignedIn
            }
            26-> {
                // Inverted: yields true when the session is not signed in.
                !(input as Session).isSignedIn
            }
            // Returns the Flowable with each item and the completion shifted by 60 seconds. With
            // this delay overload, errors are not held back and pass straight through. Nothing is
            // subscribed here.
            25, 24-> {
                (input as Flowable<*>).delay(
                    60L,
                    TimeUnit.SECONDS
                )
            }
            28-> {
                (input as SpotEarnProductReturn).products
            }
            10-> {
                (input as List<ExchangeRateEntity>).map {
                    // Copies only pair and rate for each entry.
                    ExchangeRate(
                        pair = it.pair,
                        rate = it.rate
                    )
                }
            }
            1-> {
                // Logs the throwable's toString at debug level; because Timber.d returns Unit, the
                // mapper returns Unit.
                Timber.d((input as Throwable).toString())
            }
            15-> {
                (input as PreferenceEntity).value
            }
            // Each account goes through toSaved(), preserving count and order.
            6-> {
                (input as List<AccountEntity>).map {
                    it.toSaved()
                }
            }
            5-> {
                (input as AccountEntity).toSaved()
            }
            2-> {
                // Only the exact string "200" passes. For example, code "500" throws
                // ServerException carrying code, message and extend. Code "200" with null data
                // yields VoidEntity("200", message), so this path never returns null.
                val response = input as Response<*>
                if (response.code != "200") {
                    throw ExceptionFactory.ServerException(response.code, response.message, response.extend)
                }
                response.data ?: VoidEntity(response.code, response.message)
            }
            14-> {
                // Wraps the raw preference value in Optional instead of returning it bare, as mode
                // 15 does.
                Optional((input as PreferenceEntity).value)
            }
            17-> {
                // Parses the stored string as a decimal long: "1700" gives 1700L, while a
                // non-numeric value throws NumberFormatException.
                java.lang.Long.parseLong((input as PreferenceEntity).value)
            }
            12-> {
                (input as List<SymbolInfoEntity>).map {
                    it.run {
                        // The arguments are positional, so their order must match SymbolInfo's
                        // constructor parameter order; a swap of same-typed fields would compile
                        // silently.
                        SymbolInfo(
                            baseCurrencyName,
                            quoteCurrencyName,
                            symbol,
                            displayName,
                            state,
                            visibleStartTime,
                            tradableStartTime,
                            sort,
                            symbolZones,
                            symbolTags,
                            tradeLimit,
                            crossMargin,
                            grid
                        )
                    }
                }
            }
            4-> {
                Timber.d((input as Throwable).toString())
            }
            else -> {
                // Any other mode logs the throwable at info level; a non-Throwable input throws
                // ClassCastException here.
                Timber.i((input as Throwable))
            }
        }
    }
}
