package com.velrivex.poloniex.domain.globalsearch


import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import com.velrivex.poloniex.domain.spotearn.EarnAutoSubscribeSwitchResult
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailFragment
import com.obvator.poloniex.main.activity.cm.future.ValnoViaVM
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferViewModel
import com.obvator.poloniex.main.activity.cm.wallet.WalletDetailVM
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListFragment
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListNewViewModel
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.main.futures.trade.dialog.SharePositionFragment
import com.obvator.poloniex.main.image.ImageUtils
import com.obvator.poloniex.main.rates.ExchangeRateCacheManager
import io.reactivex.Flowable
import timber.log.Timber

/**
 * Each instance is a one-argument callback whose behaviour is fixed by sourceIndex. invoke picks a
 * branch by that index and casts its argument to the type that branch expects, so a value of
 * another type throws ClassCastException. Indexes 5 and 6, and any value outside 0 to 28, fall to
 * the else branch.
 */
class SwitchActionFunction(val sourceIndex: Int) : Function1<Any?, Any?> {
    /**
     * Building from a DepositCoinListFragment fixes the index at 28, the branch that opens the
     * deposit page for a picked currency. The fragment itself is not stored.
     */
    constructor(fragment: DepositCoinListFragment) : this(28)

    /**
     * The generic casts below, such as List<CmsResourceBean> and List<Nothing>, cannot be checked
     * at runtime. A list with the wrong element type only fails later, where its elements are
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Branches return Unit for side-effect callbacks, a result object for error mappers, a
        // Flowable for branch 2, or a copied UiState for state reducers, so the caller decides how
        // to use the returned Any?.
        return when (sourceIndex) {
            0 -> {
                // Branches 0 and 1 log the whole throwable at info level. The other throwable
                // branches log only its message or print the stack trace.
                Timber.Forest.i(p1 as Throwable)
                Unit
            }
            1 -> {
                Timber.Forest.i(p1 as Throwable)
                Unit
            }
            2 -> {
                val resourceList = p1 as List<CmsResourceBean>
                // CMS resource position that carries the ticker icon materials
                val tickerIcons =
                    resourceList.find { it.resourcePositionKey == "1eaa07e2-e382-4831-9af6-4255c0382e52" }
                        ?.materialList
                // When no resource has the matching position key, or its materialList is null, the
                // result is an Error with an empty message. This is the same result as when the
                // materials produce no icons.
                if (tickerIcons != null) {
                    val data = ArrayList<TickerIcon>()
                    tickerIcons.forEach {
                        // Each material's customParam is serialized to JSON and parsed back to
                        // turn a loose key/value map into a TickerIcon. A customParam that is not
                        // a Map throws here and aborts the whole list.
                        val gsonStr = GsonUtils.toJson(it.customParam as Map<*, *>)
                        val tickerIcon = GsonUtils.fromJson(gsonStr, TickerIcon::class.java) as TickerIcon
                        data.add(tickerIcon)
                    }

                    if (data.isNotEmpty()) {
                        // This branch wraps its result in a Flowable rather than returning a plain
                        // value, so it fits a stream step that expects a publisher back.
                        Flowable.just(TickersIconsResult.Success(data))
                    } else {
                        Flowable.just(TickersIconsResult.Error(""))
                    }
                } else {
                    Flowable.just(TickersIconsResult.Error(""))
                }
            }
            // Branches 3 and 4 turn a failure into an error result carrying the throwable's
            // message, which may be null.
            3 -> TickersIconsResult.Error((p1 as Throwable).message)
            4 -> EarnAutoSubscribeSwitchResult.Error((p1 as Throwable).message)
            7 -> {
                val t = p1 as Throwable
                Timber.e("RxJavaPlugins received error: ${t.message}")
                Unit
            }
            8 -> {
                p1 as List<*>
                Unit
            }
            9 -> {
                (p1 as Throwable).printStackTrace()
                Unit
            }
            10 -> {
                val t = p1 as Throwable
                Timber.d("Fetching tickers icons when Application init failed: ${t.message}")
                Unit
            }
            11 -> {
                val result = p1 as Boolean
                Timber.d("subscribe all topic: $result")
                Unit
            }
            12 -> {
                // Because the cast is unchecked, whatever list arrives is passed unchanged to
                // ExchangeRateCacheManager.onUpdated.
                ExchangeRateCacheManager.onUpdated(p1 as List<Nothing>)
                Unit
            }
            13 -> {
                (p1 as Throwable).printStackTrace()
                Unit
            }
            14 -> {
                val record = p1 as PositionHistoryRecord
                val kuMexInfo = record.kuMexInfo
                // A record without kuMexInfo opens no share screen, and the branch still returns
                // Unit.
                if (kuMexInfo != null) {
                    // addFragment is nullable. If no handler is set, the safe call does nothing
                    // and no screen appears.
                    CommonController.addFragment?.invoke(
                        SharePositionFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("ARG_RECORD", record)
                                putParcelable("ARG_KU_MEX_INFO", kuMexInfo)
                            }
                        }
                    )
                }
                Unit
            }
            15 -> {
                val record = p1 as ValnoViaListItem
                CommonController.addFragment?.invoke(
                    SharePositionFragment().apply {
                        arguments = Bundle().apply {
                            // Unlike branch 14, the item goes under ARG_FUTURE_LIST, and kuMexInfo
                            // is put without a null check.
                            putParcelable("ARG_FUTURE_LIST", record)
                            putParcelable(
                                "ARG_KU_MEX_INFO",
                                record.kuMexInfo
                            )
                        }
                    }
                )
                Unit
            }
            16 -> {
                val record = p1 as ValnoViaListItem
                // Items with canClick false are ignored, so tapping them opens no detail page.
                if (record.canClick) {
                    CommonController.addFragment?.invoke(ValnoViaDetailFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "data",
                                record
                            )
                        }
                    })
                }
                Unit
            }
            // Branches 17 and 18 are reducers. They return a copy of the state with hasMore set,
            // and the incoming state object is not modified.
            17 -> {
                (p1 as ValnoViaVM.UiState).copy(hasMore = true)
            }
            18 -> {
                (p1 as ValnoViaVM.UiState).copy(hasMore = false)
            }
            // Returns a copy of the transfer state with its filter items replaced by an empty
            // list.
            19 -> {
                (p1 as ActivityWalletTransferViewModel.UiState).copy(filterItems = listOf())
            }
            20 -> {
                (p1 as WalletDetailVM.UiState).copy(isWhitelistAddressOnly = false)
            }
            21 -> {
                (p1 as WalletDetailVM.UiState).copy(isWhitelistAddressOnly = false)
            }
            22 -> {
                p1 as String
                Unit
            }
            23 -> {
                val imgSource = p1 as String
                // Opens the image viewer for the given source through addFragment, passing true to
                // newViewImageFragment unchanged.
                CommonController.addFragment?.invoke(ImageUtils.newViewImageFragment(imgSource, true))
                Unit
            }
            24 -> {
                val imgSource = p1 as String
                ImageUtils.newViewImageFragment(imgSource, true)
                Unit
            }
            25 -> {
                Timber.d((p1 as Throwable).message)
                Unit
            }
            26 -> {
                Timber.d((p1 as Throwable).message)
                Unit
            }
            27 -> {
                Timber.d((p1 as Throwable).message)
                Unit
            }
            28 -> {
                val currency = p1 as NewCurrency
                // Uses replaceFragment rather than addFragment, so the deposit screen for
                // currency.currency takes the place of the current screen instead of stacking on
                // top of it.
                CommonController.replaceFragment?.invoke(
                    DepositCurrencyFragment.create(
                        currency.currency,
                        true
                    )
                )
                Unit
            }
            else -> {
                (p1 as DepositCoinListNewViewModel.UiState).copy(popularList = listOf())
            }
        }
    }

}
