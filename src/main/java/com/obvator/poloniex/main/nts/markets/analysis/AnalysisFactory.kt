/*
 * Maps an integer type to either a newly built object or a one-off action, through a function
 * object with no arguments. Many branches return a fresh adapter, a CompositeDisposable or a
 * CoroutineScope. Others return Unit after recording an analytics event or opening a new fragment
 * through CommonController.openFragment. HotDataInfoClickListener passes instances built with 1, 2
 * and 3 to CommonDialog. invoke is declared to return Any, so a caller has to know which branch
 * its type selects and cast the result itself.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.markets.analysis.adapter.AnalysisFundFlowDataListAdapter
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.nts.wallet2.future.WalletFutureFragment
import com.obvator.poloniex.main.nts.wallet2.future.adapter.WalletFutureDetailAdapter
import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotFragment
import com.obvator.poloniex.main.otc.OtcBuyFragment
import com.obvator.poloniex.main.otc.OtcConfirmOrderFragment
import com.obvator.poloniex.main.otc.OtcOrderStatusTransferFragment
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.features.adapter.SearchPaymentMethodAdapter
import com.obvator.poloniex.main.otc.features.following.OtCMerchantListFragment
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.otc.features.payments.MyPayMethodFragment
import com.obvator.poloniex.main.otc.features.payments.SelectPaymentMethodFragment
import com.obvator.poloniex.main.otc.home.adatper.OtcOrderListAdapter
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.orders.OtcOrdersFragment
import com.obvator.poloniex.main.otc.merchant.MerchantAdvertisementListFragment
import com.obvator.poloniex.main.otc.merchant.adapter.OtcMerchantAdapter
import com.obvator.poloniex.main.rates.ExchangeRateCacheManager
import com.obvator.poloniex.main.brilavo.AirdropCalendarFragment
import com.obvator.poloniex.main.brilavo.BrilavoAssetsFragment
import com.obvator.poloniex.main.brilavo.BrilavoExchangeCurrencyActivity
import com.obvator.poloniex.main.brilavo.BrilavoHomeFragment
import com.obvator.poloniex.main.brilavo.adapter.DistributionRecordAdapter
import com.obvator.poloniex.main.brilavo.adapter.ExchangeCurrencyAdapter
import com.obvator.poloniex.main.brilavo.adapter.ExchangeRecordAdapter
import com.obvator.poloniex.main.brilavo.adapter.BrilavoAssetsAdapter
import com.obvator.poloniex.main.brilavo.pointdetail.PointDetailFragment
import com.obvator.poloniex.main.brilavo.pointdetail.PointDistributionRecordFragment
import com.obvator.poloniex.main.brilavo.pointdetail.PointExchangeRecordFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailCompletedFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailWorkingFragment
import com.obvator.poloniex.main.weldania.detail.adapter.WeldaNiaDetailCompletedAdapter
import com.obvator.poloniex.main.weldania.detail.adapter.WeldaNiaDetailOpenAdapter
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Builds the object or runs the action selected by [type]; the bare reads of the
 * owning classes' members make sure those classes are initialized first.
 */
class AnalysisFactory(
    val type: Int
) : () -> Any {

    /**
     * Nothing is cached between calls, so each call builds a new instance or repeats its side
     * effect, and calling twice yields two separate objects.
     */
    override fun invoke(): Any {
        return when (type) {
            // Type 0 returns a fund-flow adapter whose items start as an empty list, so it shows
            // no rows until a caller assigns items.
            0 -> {
                val helper =
                    DataAnalysisController.defaultIndex
                AnalysisFundFlowDataListAdapter().apply { items = emptyList() }
            }
            // Types 1 to 3 only touch HotDataController.DEFAULT_INDEX and return Unit, so whenever
            // CommonDialog invokes them no further work is done.
            1 -> {
                HotDataController.DEFAULT_INDEX
                Unit
            }
            2 -> {
                HotDataController.DEFAULT_INDEX
                Unit
            }
            3 -> {
                HotDataController.DEFAULT_INDEX
                Unit
            }
            // Types 4 and 10 return Unit without touching any class first.
            4 -> Unit
            // Type 5 returns a future-wallet detail adapter that starts with an empty list.
            5 -> {
                val value =
                    WalletFutureFragment.DEFAULT_INDEX
                WalletFutureDetailAdapter().apply { items = emptyList() }
            }
            // Type 6 records the hold-button event for the closed auto-earn window, then returns
            // Unit.
            6 -> {
                WalletSpotFragment.DEFAULT_INDEX
                DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnClosedWindows_holdButton_click")
                Unit
            }
            // Type 7 records the matching event for the opened window and does not touch
            // WalletSpotFragment first.
            7 -> {
                DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_iKnownButton_click")
                Unit
            }
            // Types 8, 9, 11 and 12 each hand back a new, empty CompositeDisposable, so the
            // receiver holds every subscription it adds and must dispose of them itself.
            8 -> {
                OtcBuyFragment.Companion
                CompositeDisposable()
            }
            9 -> {
                OtcConfirmOrderFragment.Companion
                CompositeDisposable()
            }
            10 -> Unit
            11 -> {
                OtcOrderStatusTransferFragment.Companion
                CompositeDisposable()
            }
            12 -> {
                OtcChatFragment.Companion
                CompositeDisposable()
            }
            // Type 13 builds a merchant adapter around TradeErrorAndUiHandler(26), and type 14
            // builds a payment-method search adapter around MultiActionCallback(0).
            13 -> {
                OtCMerchantListFragment.Companion
                OtcMerchantAdapter(TradeErrorAndUiHandler(26))
            }
            14 -> {
                SearchPaymentMethodAdapter(MultiActionCallback(0))
            }
            15 -> {
                // Types 15, 16 and 18 each open a new MyPayMethodFragment. With the ?.invoke call,
                // nothing is opened while openFragment is null, and Unit is still returned.
                C2CListFragment.defaultIndex
                CommonController.openFragment?.invoke(MyPayMethodFragment())
                Unit
            }
            16 -> {
                OtcC2CFragment.Companion
                CommonController.openFragment?.invoke(MyPayMethodFragment())
                Unit
            }
            17 -> {
                // Type 17 builds the order-list adapter with two callbacks that differ only in
                // their argument, 2 and 3.
                OtcOrderListAdapter(MultiActionCallback(2), MultiActionCallback(3))
            }
            18 -> {
                MerchantAdvertisementListFragment.Companion
                CommonController.openFragment?.invoke(MyPayMethodFragment())
                Unit
            }
            // The SupervisorJob means a failing child coroutine cancels neither its siblings nor
            // the scope. Each call creates another executor and thread.
            19 -> {
                ExchangeRateCacheManager
                // Scope backed by its own single worker thread
                CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
            }
            // Types 20 and 21 return asset and exchange-currency adapters that start with empty
            // item lists.
            20 -> {
                BrilavoAssetsFragment.Companion
                BrilavoAssetsAdapter().apply { items = emptyList() }
            }
            21 -> {
                BrilavoExchangeCurrencyActivity.Companion
                ExchangeCurrencyAdapter().apply { items = emptyList() }
            }
            // Types 22 to 24 open the assets, point-detail and airdrop-calendar fragments
            // respectively, each as a new instance, only when openFragment is set.
            22 -> {
                BrilavoHomeFragment.defaultValue
                CommonController.openFragment?.invoke(BrilavoAssetsFragment())
                Unit
            }
            23 -> {
                BrilavoHomeFragment.defaultValue
                CommonController.openFragment?.invoke(PointDetailFragment())
                Unit
            }
            24 -> {
                BrilavoHomeFragment.defaultValue
                CommonController.openFragment?.invoke(AirdropCalendarFragment())
                Unit
            }
            // Types 25 and 26 return record adapters without assigning items, so whatever items
            // each adapter starts with is kept.
            25 -> {
                val hasSent = PointDistributionRecordFragment.defaultIndex
                DistributionRecordAdapter()
            }
            26 -> {
                val historyTotal =
                    PointExchangeRecordFragment.initialIndex
                ExchangeRecordAdapter()
            }
            // Type 27 builds the completed-detail adapter, and type 28 builds the open-detail
            // adapter.
            27 -> {
                WeldaNiaDetailCompletedFragment.Companion
                WeldaNiaDetailCompletedAdapter()
            }
            28 -> {
                WeldaNiaDetailWorkingFragment.Companion
                WeldaNiaDetailOpenAdapter()
            }
            else -> {
                // Any type not listed, whether negative or above 28, lands here and gets the same
                // open-detail adapter as type 28.
                WeldaNiaDetailWorkingFragment.Companion
                WeldaNiaDetailOpenAdapter()
            }
        }
    }
}
