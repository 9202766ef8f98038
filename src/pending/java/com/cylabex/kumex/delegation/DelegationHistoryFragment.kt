/*
 * Shows a paged list of finished orders (status "done") fetched through KuMexApi, and binds each
 * KuMexStopOrder into one row. requestPage builds the query for one page, optionally restricted to
 * the current contract's symbol, and then drops items created at or before a timestamp read from
 * the arguments. convert fills the row's colours, prices, fill progress and average fill price
 * from the order and its contract info. Each companion factory sets only one argument, so the
 * other falls back to its default: no symbol filter, or a timestamp of 0.
 */
package com.cylabex.kumex.delegation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration

import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.data.rate.formatDecimal
import com.cylabex.data.rate.orDefaultValue
import com.cylabex.data.rate.orZero
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.KuMexStopOrder
import com.cylabex.kumex.entity.getAmountShowWithUnit
import com.cylabex.kumex.entity.getAmountShowWithoutUnit
import com.cylabex.kumex.utils.ColorUtils
import com.cylabex.sdk.base.ui.BaseListFragment
import com.cylabex.sdk.data.entity.ResponseEntity
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.utils.extensions.isTrue
import com.cylabex.utils.extensions.orDefault
import com.cylabex.utils.extensions.orEmpty

import io.reactivex.Observable

import java.math.RoundingMode
import java.util.Date
import java.util.HashMap

class DelegationHistoryFragment : BaseListFragment<KuMexStopOrder>() {

    private val kuMexApi: KuMexApi by lazy { RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java) }

    /**
     * When true, requestPage adds the current contract's symbol to the query, which limits the
     * history to that contract.
     */
    private val isFromMarket by lazy {
        isTrue(arguments?.getBoolean("from"))
    }

    /**
     * Falls back to 0 when the argument or the whole bundle is missing, so by default only
     * createdAt values after the epoch start pass the filter.
     */
    private val filterTimestamp by lazy {
        arguments?.getLong("EXTRA_FILTER_TIMESTAMP", 0) ?: 0
    }

    override fun requestPage(pageIndex: Int, pageSize: Int): Observable<ResponseEntity<KuMexStopOrder>> {
        val map = HashMap<String, String>()
        if (isFromMarket) {
            map["symbol"] = orEmpty(KuMexDataManager.getCurrentContract()?.symbol)
        }
        map["status"] = "done"
        map["page"] = pageIndex.toString()
        map["size"] = pageSize.toString()
        // The filter runs after each page arrives, so a page can show fewer than pageSize rows.
        // after() is strict: with filterTimestamp 1000, createdAt 1001 is kept and 1000 is
        // dropped.
        return kuMexApi.getKuMexHistory(map).compose(RxSchedulers.ioToMain()).map { res ->
            // keep only orders created after the filter timestamp
            val success = res.items.filter {
                Date(it.createdAt).after(Date(filterTimestamp))
            }
            res.items = success
            return@map res
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeRefreshRecyclerView.recyclerView.addItemDecoration(
                DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        )
    }

    override fun createFooterView(): View? {
        return LayoutInflater.from(mContext).inflate(R.layout.bkumex_item_account_contract_footer, null)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.bkumex_item_history_delegaion
    }

    override fun convert(helper: BaseViewHolder, item: KuMexStopOrder) {
        val kuMexInfo = KuMexDataManager.findContract(item.symbol)
        // Buy-more orders get the teal colour and all others the red one; the same choice is
        // repeated for tvLever below.
        helper.setTextColor(R.id.tvSymbol, if (item.isBuyMore) {
            ColorUtils.resolveColor(mContext, R.attr.tealTextColor, R.color.primary)
        } else {
            ColorUtils.resolveColor(mContext, R.attr.redTextColor, R.color.secondary)
        })
        helper.setText(R.id.tvSymbol, KuMexDataManager.getDisplayTitle(mContext, orEmpty(item.symbol)))
        (helper.getView<TextView>(R.id.tvLever)).setBackgroundResource(
                if (item.isBuyMore)
                    R.drawable.shape_primary16_2r
                else
                    R.drawable.shape_secondary16_2r
        )
        helper.setTextColor(R.id.tvLever, if (item.isBuyMore) {
            ColorUtils.resolveColor(mContext, R.attr.tealTextColor, R.color.primary)
        } else {
            ColorUtils.resolveColor(mContext, R.attr.redTextColor, R.color.secondary)
        })
        bindLeverage(helper, item, R.id.tvLever)
        helper.setGone(R.id.tv_hide, item.needShowHide())
        helper.setText(R.id.tv_time, item.orderTimeShow())
        helper.setText(R.id.tv_status, if (item.cancelExist) R.string.canceled else R.string.completed)
        // Non-buy-more amounts get a leading minus sign.
        helper.setText(R.id.tv_delegation_count, (if (item.isBuyMore) "" else "-") + getAmountShowWithUnit(kuMexInfo, item.size))
        helper.setText(R.id.tv_trigger_type, item.getTpDisplay(mContext))
        val priceScale = getPriceScale(kuMexInfo)
        // A null price means the order had no limit price, so the market-price label is shown.
        helper.setText(R.id.tv_delegation_price, orDefault(item.price?.let { formatDecimal(it, scale = priceScale) }, getString(R.string.market_price)))
        // A stop of "up" shows ≥ and any other value shows ≤; a null stopPrice shows "- -".
        helper.setText(R.id.tv_trigger_price, item.stopPrice?.let { (if (item.stop == "up") "≥" else "≤") + formatDecimal(item.stopPrice, scale = priceScale) }
                ?: "- -")
        helper.setText(R.id.tv_deal_amount, getAmountShowWithoutUnit(kuMexInfo, item.dealSize))
        try {
            // The fill ratio is rounded down to 2 decimals and then scaled: dealSize 3 and size 7
            // give 0.42, so the progress is 42. A zero size throws ArithmeticException, which is
            // caught, and the progress is left unset.
            helper.setProgress(R.id.delegation_progressbar, (orZero(item.dealSize).divide(orZero(item.size), 2, RoundingMode.DOWN).toDouble() * 100).toInt())
        } catch (e: ArithmeticException) {
            e.printStackTrace()
        }
        // With nothing filled there is no average price, so "- -" is shown.
        if (orZero(item.dealSize) <= "0".toBigDecimal()) {
            helper.setText(R.id.tv_deal_avarage_price, "- -")
        } else {
            try {
                // Inverse contracts, and unknown ones, which default to true, use
                // dealSize/dealValue: 100/2 gives 50. The others use
                // dealValue/(dealSize*multiplier): 500/(10*1) gives 50. A zero divisor throws, and
                // the catch shows "- -".
                helper.setText(R.id.tv_deal_avarage_price, if (orDefault(kuMexInfo?.isInverse, true)) {
                    orZero(item.dealSize).divide(orZero(item.dealValue), priceScale, RoundingMode.HALF_UP).toPlainString()
                } else {
                    orZero(item.dealValue).divide(orZero(item.dealSize) * orDefaultValue(kuMexInfo?.multiplier, "1"), priceScale, RoundingMode.HALF_UP).toPlainString()
                })
            } catch (e: Exception) {
                helper.setText(R.id.tv_deal_avarage_price, "- -")
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**伴生对象：1、静态属性和方法，2、可理解为内部的迷你单例 */
        fun newInstanceByTimestamp(filterTimestamp: Long): DelegationHistoryFragment {
            val historyFragment = DelegationHistoryFragment()
            val bundle = Bundle()
            // Only the timestamp is set, so isFromMarket reads false and no symbol filter applies.
            bundle.putLong("EXTRA_FILTER_TIMESTAMP", filterTimestamp)
            historyFragment.arguments = bundle
            return historyFragment
        }

        fun newInstanceByFromMarket(isFromMarket: Boolean): DelegationHistoryFragment {
            val historyFragment = DelegationHistoryFragment()
            val bundle = Bundle()
            // Only the flag is set, so filterTimestamp falls back to 0.
            bundle.putBoolean("from", isFromMarket)
            historyFragment.arguments = bundle
            return historyFragment
        }
    }


}
