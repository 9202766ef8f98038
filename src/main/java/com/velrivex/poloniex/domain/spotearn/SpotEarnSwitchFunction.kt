/*
 * Runs one of many unrelated two-argument bodies, picked by the caseIndex given at construction,
 * so one class can stand in for many different lambdas. Each branch casts p1 and p2 to the types
 * it expects, so a wrong argument type throws ClassCastException there. The branch result is then
 * cast to R without a runtime check, because R is erased; a wrong R only fails where the caller
 * uses the value. The file-wide suppression lets branches reach internal library members such as
 * CombinedContext and the three-argument serializer lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velrivex.poloniex.domain.spotearn


import com.velrivex.poloniex.domain.model.Ticker
import com.velrivex.poloniex.domain.model.CopyTradeBasePageBean
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.contentDetail.ContentDetailFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListFragment
import com.obvator.poloniex.main.withdrawal.settings.Item
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.spotearn.assetdetails.EarnAssetDetailsViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.CombinedContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer

import timber.log.Timber

/**
 * Two-argument callbacks, the one that runs is chosen by [caseIndex].
 */
class SpotEarnSwitchFunction<T1, T2, R>(
    val caseIndex: Int
) : Function2<T1, T2, R> {

    /**
     * The fragment argument is never read; it only selects case 7.
     */
    constructor(fragment: ContentListFragment) : this(7)

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(p1: T1, p2: T2): R {
        return when (caseIndex) {
            0 -> {
                // Only Result itself is checked at runtime; the SpotEarnAsset type argument is
                // not.
                val spotEarnAsset = p1 as Result<SpotEarnAsset>
                val priceList = p2 as List<SymbolTicker>
                val baseCurrency = "BTC"

                when (spotEarnAsset) {
                    is Result.Success -> {
                        val usdtPrice = priceList.findUsdtPrice(baseCurrency)
                        // compareTo is used rather than equals because BigDecimal equals also
                        // compares scale, so 0.00 would not equal ZERO; a zero BTC price returns
                        // zero before the division below can divide by zero.
                        if (BigDecimal.ZERO.compareTo(usdtPrice) == 0) {
                            Result.Success(Money(BigDecimal.ZERO, baseCurrency))
                        } else {
                            // Example: assets of 2 at price 30000 and 0.5 at 100 sum to 60050
                            // USDT; with BTC at 60000 the division gives 1.00083333, cut to 8
                            // decimals and rounded down.
                            var totalAmount = BigDecimal.valueOf(0)
                            spotEarnAsset.value.assets.forEach {
                                // A missing quantity or price counts as zero, so that asset adds
                                // nothing instead of failing.
                                val currencyAmount = it.quantity ?: BigDecimal.ZERO
                                val currencyUsdtPrice = it.lastPrice ?: BigDecimal.ZERO
                                val usdtAmount = currencyAmount.multiply(currencyUsdtPrice)
                                totalAmount = totalAmount.add(usdtAmount)
                            }
                            val baseCurrencyAmount = totalAmount.divide(usdtPrice, 8, RoundingMode.DOWN)
                            Result.Success(Money(baseCurrencyAmount, baseCurrency))
                        }
                    }
                    is Result.Failure -> {
                        // The failure is rebuilt with the same status and detail so that its type
                        // matches the Money result of the success branch.
                        Result.Failure(spotEarnAsset.status, spotEarnAsset.detail)
                    }
                }
            }
            // Cases 1 and 2 read attributes for the identity SDK's own overlay and scan views,
            // which stand only in that unserved SDK.
            3 -> {
                // The Pair built for destructuring is taken apart and rebuilt from the same two
                // values.
                val (user, kycList) = p1 as MyIdentity to p2 as List<*>
                user to kycList
            }
            4 -> {
                val (user, kytList) = p1 as MyIdentity to p2 as List<*>
                user to kytList
            }
            5 -> {
                val (positions, pageBean) = p1 as List<*> to p2 as CopyTradeBasePageBean<*>
                // True only when both the positions list and the page's items are empty.
                positions.isEmpty() && pageBean.items.isEmpty()
            }
            6 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d("Fetching Current Country code failed: [$code, $message]")
                Unit
            }
            7 -> {
                val articles = p1 as ContentItem
                val callBack = p2 as Boolean
                // openFragment may be null; the detail fragment is then not opened, but the click
                // event below is still tracked.
                CommonController.openFragment?.invoke(
                    ContentDetailFragment.newInstance(articles.id, true, callBack)
                )
                // The same flag that is passed to the detail fragment decides whether the event is
                // tagged comment or read.
                val type = if (callBack) "comment" else "read"
                DataAnalysis.trackEvent(
                    "appClick_plateDetail",
                    mapOf("module_name" to "News", "type" to type, "module_position" to "News")
                )
                Unit
            }
            8 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                // The code cast only checks p1's type; only the message is logged.
                Timber.d(message)
                Unit
            }
            9 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d(message)
                Unit
            }
            10 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d(message)
                Unit
            }
            11 -> {
                // Both values are returned together as a Pair, unchanged.
                val transactions = p1 as List<*>
                val orderDetail = p2 as OtcOrderDetail
                transactions to orderDetail
            }
            12 -> {
                val ex = p1 as OtcFiatBean
                val other = p2 as OtcFiatBean
                // The sign follows case-sensitive String ordering of shortName, as a Comparator
                // expects.
                val compareTo = ex.shortName.compareTo(other.shortName)
                if (compareTo == 0) ex.shortName.compareTo(other.shortName) else compareTo
            }
            13 -> {
                val text1 = p1 as kotlin.Int
                val text2 = p2 as Item
                // Only the argument types are checked; the result is Unit.
                Unit
            }
            14 -> {
                p1 as kotlin.Int
                val item = p2 as Item
                // Always fails for any item
                throw NullPointerException()
            }
            15 -> {
                val text1 = p1 as kotlin.Int
                val text2 = p2 as kotlin.String
                Timber.d("Fetching bind security items failed: $text2")
                Unit
            }
            16 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d("HTX bind failed: $message")
                Unit
            }
            17 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d("Fetching Current Country code failed: [$code, $message]")
                Unit
            }
            18 -> {
                p1 as kotlin.Int
                val it = p2 as kotlin.String
                Unit
            }
            19 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d("Fetching Current Country code failed: [$code, $message]")
                Unit
            }
            20 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d("Fetching Current Country code failed: [$code, $message]")
                Unit
            }
            21 -> {
                val code = p1 as kotlin.Int
                val message = p2 as kotlin.String
                Timber.d("Fetching Current Country code failed: [$code, $message]")
                Unit
            }
            22 -> {
                val oldItem = p1 as EarnAssetDetailsViewModel.UiState
                val newItem = p2 as EarnAssetDetailsViewModel.UiState
                // Two states count as equal when their assetItem values are equal, whatever their
                // other fields hold.
                oldItem.assetItem == newItem.assetItem
            }
            23 -> {
                val acc = p1 as kotlin.String
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // Used as a fold step over a context's elements: starting from an empty string,
                // elements A then B give "A, B", and the first element gets no leading separator.
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            24 -> {
                val acc = p1 as kotlin.coroutines.CoroutineContext
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // Removing the element's key first means a new element replaces any existing one
                // with the same key.
                val minusKey = acc.minusKey(element.key)
                // If nothing else remains, the element alone becomes the whole context.
                if (minusKey === kotlin.coroutines.EmptyCoroutineContext) element
                else {
                    // Interceptor must be the last element in the context.
                    val interceptor = minusKey[kotlin.coroutines.ContinuationInterceptor]
                    // With an interceptor present, it is taken out and re-added last, so for a
                    // context of A and an interceptor, adding B yields ((A, B), interceptor).
                    if (interceptor == null) CombinedContext(minusKey, element)
                    else {
                        val left = minusKey.minusKey(kotlin.coroutines.ContinuationInterceptor)
                        // When only the interceptor was left, the result is the element followed
                        // by the interceptor.
                        if (left === kotlin.coroutines.EmptyCoroutineContext) CombinedContext(element, interceptor)
                        else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
            25 -> {
                val currentValue = p1 as kotlin.Boolean
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // An OR fold: once any CopyableThreadContextElement has been seen, the result
                // stays true, so it reports whether the context holds one.
                currentValue || element is kotlinx.coroutines.CopyableThreadContextElement<*>
            }
            26 -> {
                val current = p1 as kotlin.coroutines.CoroutineContext
                val contextToAppend = p2 as kotlin.coroutines.CoroutineContext.Element
                if (contextToAppend is kotlinx.coroutines.CopyableThreadContextElement<*>) {
                    // Copyable elements are added as a fresh copyForChild, and other elements are
                    // added as they are; plus replaces any element with the same key.
                    current + contextToAppend.copyForChild()
                } else {
                    current + contextToAppend
                }
            }
            27 -> {
                // Plain equality with no casts, so arguments of any type are accepted.
                p1 == p2
            }
            28 -> {
                val index = p1 as kotlin.Int
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // A counting fold: the element is ignored and each step adds one, so starting from
                // 0 a three-element context yields 3.
                index + 1
            }
            else -> {
                // Every caseIndex above 28, and any negative one, lands here: the serializer of
                // clazz with the serializers of its type arguments.
                val clazz = p1 as KClass<Any>
                // The serializer of each type argument is looked up first, in order, and then
                // passed to the lookup for clazz.
                val types = p2 as List<KType>
                // With an empty module, no contextual serializers are registered to help either
                // lookup.
                val module = EmptySerializersModule()
                module.serializer(clazz, types.map { module.serializer(it) }, false)
            }
        } as R
    }
}
