/*
 * Routes clicks from many screens and widgets through one View.OnClickListener. onClick switches
 * on kind, casts target to the type that kind expects, and runs that type's behaviour: invoking a
 * callback, navigating, showing the margin-order dialog, toggling a switch unless an intercept
 * vetoes it, clearing a search field, dismissing a sheet, or recomputing the futures profit
 * calculator. A target of the wrong type for its kind fails the cast with ClassCastException.
 * Every branch except navigation then reports the click to SensorsData auto-tracking.
 */
package app.listener

import android.net.Uri
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.velrivex.design.R
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.PoloEmptyView
import com.velrivex.design.view.PoloGuideViewForNewFunction
import com.velrivex.design.view.SearchView
import com.velrivex.design.view.SmallSearchView
import com.velrivex.design.view.TableSettingSwitchItem
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.activity.cm.convert.ActivitySpotConvertFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailFragment
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsSubCommentAdapter
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoContainerController
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderOverViewFragment
import com.obvator.poloniex.main.futures.slide.SlideFutureAllMarketsController
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorSlideFragment
import com.obvator.poloniex.main.futures.trade.dialog.FuturesUnitSettingsDialog
import com.obvator.poloniex.main.futures.trade.dialog.TriggerOrderTpslWarnDialog
import com.obvator.poloniex.main.futures.trade.position.AdJustMarginSheet
import com.obvator.poloniex.main.futures.trade.utils.KuMexCalculator
import com.obvator.poloniex.main.nts.trade.adapter.OpenOrderListAdapter
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter
import com.obvator.poloniex.main.transhistory.adapter.TranHistoryListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 共用的点击监听器：按 [kind] 把点击交给 [target] 对应的处理逻辑，多数分支随后上报点击埋点。
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind not matched below falls to the else branch, whose target is cast to
        // AdJustMarginSheet.
        when (kind) {
            0 -> {
                (target as ReminderInfoListAdapter).createAction.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // The controller is looked up from the clicked view, so that view must sit inside a
            // navigation host; this is the only branch that does no click tracking.
            1 -> Navigation.findNavController(view).navigate(target as NavDirections)
            2 -> {
                (target as NewsSubCommentAdapter).viewAllCommentAction.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                // Kinds 3, 4 and 21 show the same margin-order title and explanation in a
                // SimpleTextDialog, taking the context from the target's binding root rather than
                // from the clicked view.
                val binding = (target as OpenOrderListAdapter.ViewHolder).binding
                val context = binding.root.getContext()
                SimpleTextDialog(context, binding.root.getContext().getString(R.string.margin_order),
                    binding.root.getContext().getString(R.string.margin_order_explain)).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                val holder = (target as TranHistoryListAdapter.ViewHolder)
                val context = holder.binding.getRoot().getContext()
                SimpleTextDialog(context,
                    holder.binding.getRoot().getContext().getString(R.string.margin_order),
                    holder.binding.getRoot().getContext().getString(R.string.margin_order_explain)).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val t = target as BasicSwitchView
                val intercept = t.clickIntercepAction
                val binding = t.binding
                // 拦截回调返回 true 时不切换开关
                if (intercept != null) {
                    // The intercept result is cast to Boolean, so the callback must return one or
                    // the cast throws.
                    if (!(intercept.invoke() as Boolean)) binding.switchCompat.toggle()
                } else {
                    binding.switchCompat.toggle()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Because also is chained on the safe-call result, tracking runs even when
            // onBtnClicked is null and the safe call yields null; kind 7 behaves the same way with
            // onFinished.
            6 -> (target as PoloEmptyView).onBtnClicked?.invoke().also { _ ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> (target as PoloGuideViewForNewFunction).onFinished?.invoke().also { _ ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Kinds 8, 9, 24 and 26 each clear the search input on their target's binding.
            8 -> {
                (target as SearchView).binding.searchInput.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                (target as SmallSearchView).binding.searchInput.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                val t = target as TableSettingSwitchItem; val b = t.binding
                if (t.clickIntercepAction != null) {
                    // This follows the same veto rule as kind 5: a true result leaves the item as
                    // it is, and false toggles it; the !! relies on the null check just above.
                    if (t.clickIntercepAction!!.invoke() as Boolean) Unit else b.switchItem.toggle()
                } else b.switchItem.toggle()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            19 -> {
                (target as CMActivityFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            20 -> {
                // target is a val, so after this cast it is smart-cast for the timeSelectSheet
                // access below.
                val cond = (target as ActivitySpotConvertFragment).viewModel
                    .currentTimeCondition()
                // The sheet opens with its range set to the view model's current start and end
                // times, converted to Calendar.
                target.timeSelectSheet.showWithRange(cond.startTime.toCalendar(),
                    cond.endTime.toCalendar())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            21 -> {
                val spot = target as ActivitySpotDetailFragment
                SimpleTextDialog(spot.binding.root.getContext(),
                    spot.binding.root.getContext().getString(R.string.margin_order),
                    spot.binding.root.getContext().getString(R.string.margin_order_explain)).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            22 -> {
                val c = target as CurrencyInfoContainerController
                // The guide is hidden on every click, but the flag is written only while it still
                // reads true (true by default when absent), so repeat clicks do no extra writes.
                c.binding.llGuide.setVisibility(View.GONE); if (c.sharedPreferences.getBoolean("show_economy_tip", true)) c.sharedPreferences.edit()
                    .putBoolean("show_economy_tip", false).apply()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // The internal route's result is subscribed with no callbacks, so nothing here
            // observes its outcome.
            23 -> {
                (target as TraderOverViewFragment).navigationManager.handleInternalUri(
                    Uri.parse("activity/futures/ralvoVo")).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> {
                val mk = target as SlideFutureAllMarketsController
                mk.binding.viewSearchInput.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            25 -> {
                val pf = target as FutureCalculatorProfitFragment
                // compareTo is used instead of equals so that a value such as "0.00" counts as
                // zero despite its scale; the text must parse as a decimal or BigDecimal throws
                // NumberFormatException.
                if (BigDecimal(pf.binding.inputClosePrice.currentText).compareTo(BigDecimal.ZERO) == 0) {
                    pf.binding.tvMargin.setText("-- USDT")
                    pf.binding.tvProfit.setText("-- USDT")
                    pf.binding.tvRoe.setText("--")
                } else {
                    // The margin is computed from the close-price input, the order amount, ctVal
                    // (1 when kuMexInfo is null) and the seekbar progress.
                    val margin = KuMexCalculator.calculatePositionMargin(
                        BigDecimal(pf.binding.inputClosePrice.currentText), pf.getOrderAmount(),
                        pf.kuMexInfo?.ctVal ?: BigDecimal.ONE, pf.binding.seekbar.progress)
                    val longSide = pf.enabled
                    val entry = BigDecimal(pf.binding.inputEntryPrice.currentText)
                    val mark = BigDecimal(pf.binding.inputClosePrice.currentText)
                    val orderAmount = pf.getOrderAmount()
                    val ctVal = pf.kuMexInfo?.ctVal ?: BigDecimal.ONE
                    val unrealized = KuMexCalculator.calculateUnrealizedPnl(longSide, entry, mark, orderAmount, ctVal)
                    // A zero margin would make divide throw ArithmeticException, so ROE shows "--"
                    // instead.
                    if (margin.compareTo(BigDecimal.ZERO) == 0) {
                        pf.binding.tvRoe.setText("--")
                    } else {
                        // ROE is unrealized / margin to 8 decimals, rounded toward zero; for
                        // example, 12.5 / 50 gives 0.25000000, which is passed to
                        // formatSignedPercent as 0.25.
                        pf.binding.tvRoe.setText(
                            FormatUtils.formatSignedPercent(
                                unrealized.divide(margin, 8, RoundingMode.DOWN).toDouble(), false))
                    }
                    // Margin and profit are both formatted to 2 decimals with a " USDT" suffix;
                    // the two formatCrypto calls differ only in their last flag.
                    pf.binding.tvMargin.setText(MoneyFormatter.formatCrypto(pf.binding.root.getContext(), margin, 2, 2, true, true) + " USDT")
                    pf.binding.tvProfit.setText(
                        MoneyFormatter.formatCrypto(pf.binding.root.getContext(), unrealized, 2, 2, true, false) + " USDT")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            26 -> {
                val sl = target as FutureCalculatorSlideFragment
                sl.binding.etSearch.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            27 -> {
                (target as FuturesUnitSettingsDialog).bottomSheet.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            28 -> {
                val dialog = target as TriggerOrderTpslWarnDialog; dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                (target as AdJustMarginSheet).dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
