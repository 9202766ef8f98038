/*
 * Shows a paged list of conditional (stop) orders, optionally limited to the current contract when
 * opened from the market. requestPage sends the page request, then drops orders not created
 * strictly after the filter timestamp before the base list receives the page. A cancel-all button
 * asks for confirmation, cancels through the API, clears the adapter and reloads. Each row binds
 * its own cancel through ConverterHelper, whose callback reloads the list and hides the cancel-all
 * button.
 */
package com.cylabex.kumex.delegation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.KuMexStopOrder
import com.cylabex.kumex.error.ErrorHandler
import com.cylabex.resources.dialog.DialogBuilder
import com.cylabex.sdk.base.ui.BaseListFragment
import com.cylabex.sdk.data.model.ResponseEntity
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.utils.common.BooleanUtils
import com.cylabex.utils.common.ClickUtils
import com.cylabex.utils.common.StringUtils
import com.cylabex.utils.extensions.core.gone
import io.reactivex.Observable
import io.reactivex.functions.Action
import kotlinx.android.synthetic.main.bkumex_fragment_condition_delegation.*
import java.util.Date

/**
 * Description：条件单委托
 */
open class DelegationRuleFragment : BaseListFragment<KuMexStopOrder>() {

    companion object {
        /**
         * Sets only the filter timestamp, so "from" is absent and getBoolean falls back to false:
         * no symbol parameter is sent.
         */
        fun newInstanceWithFilterTimestamp(filterTimestamp: Long): DelegationRuleFragment {
            val fragment = DelegationRuleFragment()
            val bundle = Bundle()
            bundle.putLong("EXTRA_FILTER_TIMESTAMP", filterTimestamp)
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Sets only the from flag, so the timestamp reads its default of 0 and any order created
         * after the epoch is kept.
         */
        fun newInstanceFromMarket(isFromMarket: Boolean): DelegationRuleFragment {
            val fragment = DelegationRuleFragment()
            val bundle = Bundle()
            bundle.putBoolean("from", isFromMarket)
            fragment.arguments = bundle
            return fragment
        }
    }


    // 条件单api
    private val kuMexApi by lazy {
        RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)
    }

    // 要过滤的起始时间戳
    private val filterTimestamp by lazy { arguments?.getLong("EXTRA_FILTER_TIMESTAMP", 0) ?: 0 }

    private val isFromMarket by lazy { BooleanUtils.isTrue(arguments?.getBoolean("from")) }

    /**
     * The symbol is added only for market-scoped lists; shortcut is always sent as false alongside
     * the page number and size.
     */
    override fun requestPage(pageIndex: Int, pageSize: Int): Observable<ResponseEntity<KuMexStopOrder>> {
        val requestParams = HashMap<String, String>()
        if (isFromMarket) {
            requestParams["symbol"] = StringUtils.nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol)
        }
        requestParams["page"] = pageIndex.toString()
        requestParams["size"] = pageSize.toString()
        requestParams["shortcut"] = "false"

        return kuMexApi.getStopOrders(requestParams)
            .compose(RxSchedulers.ioToMain())
            .map {
                val result = ArrayList<KuMexStopOrder>()
                for (order in it.items) {
                    // after is strictly greater: with a timestamp of 1000, an order created at
                    // 1000 is dropped and one created at 1001 is kept. Filtering happens after
                    // server paging, so a page can hold fewer than pageSize items.
                    if (Date(order.createdAt).after(Date(filterTimestamp))) {
                        result.add(order)
                    }
                }
                // Items are swapped on the same response object, so its other fields reach the
                // base list unchanged.
                it.items = result
                it
            }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.bkumex_item_condition_delegation
    }

    override fun getLayoutId(): Int {
        return R.layout.bkumex_fragment_condition_delegation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeRefreshRecyclerView.recyclerView.addItemDecoration(DividerItemDecoration(view.context,
            DividerItemDecoration.VERTICAL))
        ClickUtils.setOnClick(tv_cancel) {
            // The dialog is shown only while an activity is attached and not finishing.
            if (activity != null && !BooleanUtils.isTrue(activity?.isFinishing)) {
                // Cancel-all sends the current contract's symbol only for market-scoped lists and
                // null otherwise; errors go to ErrorHandler.
                DialogBuilder.create()
                    .setTitle(R.string.onekey_cancel_all)
                    .setMessage(R.string.cancel_all_condition_delegate)
                    .setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { _, _ ->
                        addDisposable(kuMexApi.cancelAllStopOrders(if (isFromMarket) KuMexDataManager.getCurrentContract()?.symbol else null)
                            .compose(RxSchedulers.ioToMain())
                            .doOnSubscribe { showLoading() }
                            .subscribe({
                                hideLoading()
                                showToast(getString(R.string.cancel_order_ok))
                                // Clearing and notifying before refreshList removes the cancelled
                                // orders from view at once, without waiting for the reload.
                                mAdapter.data.clear()
                                mAdapter.notifyDataSetChanged()
                                refreshList()
                            }, ErrorHandler(this)))
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show(childFragmentManager)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: KuMexStopOrder) {
        // Single-row cancellation is handed to ConverterHelper with the adapter, this fragment,
        // the API, the row and the item; the Action given here reloads the list.
        ConverterHelper.bindCancel(mAdapter, this, kuMexApi, helper, item, Action {
            refreshList()
            // hide the cancel-all button
            tv_cancel.gone()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
