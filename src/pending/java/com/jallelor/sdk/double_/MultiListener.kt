/*
 * Implements many unrelated callback interfaces in one class, so a single instance can act as an
 * operator evaluator, a task-cancel logger, a list click handler, a chart and tab callback, a size
 * formatter, an inset listener or an Rx source. The constructor's type changes the result only in
 * evaluateOperator. The Observable subscribe also branches on type, but every branch emits the
 * same value. The other callbacks ignore type. The class keeps no state besides type, so one
 * instance can be shared across callbacks.
 */
package com.jallelor.sdk.double_

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.design.extensions.performHaptic
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.market.PlateBean
import com.velrivex.poloniex.domain.session.SessionAction
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrerex.defaultui.IxrerexActivity
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.getAdapterItem
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo.PlateInfoFragment
import com.obvator.poloniex.widget.depth.PoloDepthView
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import timber.log.Timber

// Shared listener; type picks the variant where a callback has several.
class MultiListener(val type: Int) :
    Operators.OperatorEvaluator,
    OnCanceledListener,
    BaseQuickAdapter.OnItemClickListener,
    CandleStickChartBaseView.OnSelectedChangedListener,
    TabLayoutMediator.TabConfigurationStrategy,
    PoloDepthView.ISizeFormatter,
    FlowableOnSubscribe<SessionAction.SignOut>,
    ObservableOnSubscribe<VoidEntity>,
    OnApplyWindowInsetsListener {
    /**
     * Types 0 and 1 select the first two ArithmeticOps variants; any other value, negatives
     * included, uses applyThird.
     */
    override fun evaluateOperator(left: Double, operator: Char, right: Double): Double {
        return when (type) {
            0 -> ArithmeticOps.applyFirst(left, operator, right)
            1 -> ArithmeticOps.applySecond(left, operator, right)
            else -> ArithmeticOps.applyThird(left, operator, right)
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat = IxrerexActivity.S(v, insets)

    override fun onCanceled() {
        Timber.a.a("getInstanceID cancelled")
    }

    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Tabs need no extra setup here.
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The item at position is cast to PlateBean, so this listener must only be attached to
        // adapters that hold PlateBean items.
        val item = adapter.getAdapterItem(
            position,
            "null cannot be cast to non-null type com.velrivex.poloniex.domain.model.market.PlateBean",
        ) as PlateBean
        // When openFragment is null nothing opens, but the analytics event below still fires.
        CommonController.openFragment?.invoke(
            PlateInfoFragment.create(
                item.plateId,
                item.plateName,
            ),
        )

        // A null plateUpDown counts as "up", because only an explicit true from isNegative yields
        // "down".
        val status = if (item.plateUpDown?.isNegative == true) "down" else "up"
        DataAnalysis.trackEvent(
            "appClick_plateList",
            mapOf(
                "plateName" to item.plateName,
                "status" to status,
            ),
        )
    }

    override fun onSelectedChanged(view: CandleStickChartBaseView) {
        view.performHaptic()
    }

    /**
     * Uses Double.toString, so 1.0 becomes "1.0" and 10000000.0 becomes "1.0E7".
     */
    override fun format(value: Double): String = value.toString()
    /**
     * Every type emits exactly one VoidEntity and never calls onComplete.
     */
    override fun subscribe(emitter: ObservableEmitter<VoidEntity>) =
        when (type) {
            12 -> emitter.onNext(VoidEntity())
            13 -> emitter.onNext(VoidEntity())
            else -> emitter.onNext(VoidEntity())
        }

    override fun subscribe(emitter: FlowableEmitter<SessionAction.SignOut>) {
        // Emits the SignOut object once per subscription without completing the emitter.
        emitter.onNext(SessionAction.SignOut)
    }
}
