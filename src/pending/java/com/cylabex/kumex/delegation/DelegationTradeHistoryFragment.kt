/*
 * Lists the user's filled trades page by page from KuMexApi.getTradeHistory and renders each one
 * as a long or short row. requestData builds a string query map, adding symbol only for instances
 * made with newFromMarket(true). It then keeps only trades created strictly after the timestamp
 * given to newWithTimestamp. convert looks up the trade's contract for the amount unit and the
 * price scale, while isBuyMore picks the colors, the side label and the amount's sign.
 */
package com.cylabex.kumex.delegation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration

import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.data.rate.formatPrice
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.KuMexTradeHistory
import com.cylabex.kumex.entity.getAmountShowWithUnit
import com.cylabex.kumex.utils.getAttrColor
import com.cylabex.sdk.base.ui.BaseListFragment
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxTransformers
import com.cylabex.sdk.model.page.PageEntity
import com.cylabex.utils.ext.orEmptyString
import com.cylabex.utils.ext.orFalse

import io.reactivex.Observable

import java.util.Date
import java.util.HashMap

open class DelegationTradeHistoryFragment : BaseListFragment<KuMexTradeHistory>() {

    private val kuMexApi: KuMexApi by lazy {
        RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)
    }

    /**
     * Reads false when the arguments or the "from" key are missing, so the symbol key is then left
     * out of the query.
     */
    private val isFromMarket by lazy {
        arguments?.getBoolean("from").orFalse()
    }

    /**
     * Defaults to 0, the epoch, so instances from newFromMarket keep trades with any positive
     * createdAt.
     */
    private val filterTimestamp by lazy {
        arguments?.getLong("EXTRA_FILTER_TIMESTAMP", 0L) ?: 0L
    }

    override fun requestData(pageIndex: Int, pageSize: Int): Observable<PageEntity<KuMexTradeHistory>> {
        val map = HashMap<String, String>()
        if (isFromMarket) {
            // Falls back to an empty string when there is no current contract or it has no symbol,
            // so the key is still sent.
            map["symbol"] = KuMexDataManager.getCurrentContract()?.symbol.orEmptyString()
        }

        map["page"] = "$pageIndex"
        map["size"] = "$pageSize"
        return kuMexApi.getTradeHistory(map)
                .compose(RxTransformers.handleResponse())
                .map {
                    // keep only trades created after the filter timestamp
                    val temp = it.items.map {
                        // The comparison is strictly after: with filterTimestamp 1000, a trade at
                        // 1000 is dropped and one at 1001 is kept. A page can therefore be shorter
                        // than pageSize.
                        if (Date(it.createdAt).after(Date(filterTimestamp))) it else null
                    }.filterNotNull()
                    it.items = temp
                    it
                }
    }

    override fun getFooterView(): View? {
        // Inflated with a null root, so the layout params on the footer's root element are not
        // applied during inflation.
        return LayoutInflater.from(mContext).inflate(R.layout.bkumex_item_account_contract_footer, null)
    }

    override fun getItemLayoutId() = R.layout.bkumex_item_history_delegation

    override fun convert(helper: BaseViewHolder, item: KuMexTradeHistory) {
        // This contract lookup feeds both the amount unit and the price scale used below.
        val info = KuMexDataManager.findContract(item.symbol)
        // Long trades use tealTextColor with primary as the fallback, and shorts use redTextColor
        // with secondary; tvLever repeats the same choice.
        helper.setTextColor(
                R.id.tvSymbol,
                if (item.isBuyMore) getAttrColor(mContext, R.attr.tealTextColor, R.color.primary) else getAttrColor(mContext, R.attr.redTextColor, R.color.secondary)
        )
        helper.setText(R.id.tvSymbol, KuMexDataManager.getDisplayTitle(mContext, item.symbol.orEmptyString()))

        helper.getView<TextView>(R.id.tvLever).apply {
            setBackgroundResource(if (item.isBuyMore) R.drawable.shape_primary16_2r else R.drawable.shape_secondary16_2r)
            setTextColor(
                    if (item.isBuyMore) getAttrColor(mContext, R.attr.tealTextColor, R.color.primary) else getAttrColor(mContext, R.attr.redTextColor, R.color.secondary)
            )
            // The side label formats long_stub or short_stub with an empty argument.
            text = if (item.isBuyMore) getString(R.string.long_stub, "") + "" else getString(R.string.short_stub, "") + ""
        }


        helper.setText(R.id.tv_time, item.orderTimeShow())
        // Short trades get a leading minus: a short of size 5 shows "-" followed by the text that
        // getAmountShowWithUnit returns for 5.
        helper.setText(R.id.tv_delegation_count, (if (!item.isBuyMore) "-" else "") + info.getAmountShowWithUnit(item.size))
        // formatPrice runs only when showPrice is non-null, and its scale comes from priceScale
        // for this trade's contract.
        helper.setText(R.id.tv_delegation_price, item.showPrice?.formatPrice(scale = priceScale(info)))
        helper.setText(R.id.tv_type, item.showType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeRefreshRecyclerView.recyclerView.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newWithTimestamp(timestamp: Long): DelegationTradeHistoryFragment {
            val fragment = DelegationTradeHistoryFragment()
            fragment.arguments = Bundle().apply {
                putLong("EXTRA_FILTER_TIMESTAMP", timestamp)
            }
            return fragment
        }

        fun newFromMarket(from: Boolean): DelegationTradeHistoryFragment {
            val fragment = DelegationTradeHistoryFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("from", from)
            }
            return fragment
        }
    }

}
