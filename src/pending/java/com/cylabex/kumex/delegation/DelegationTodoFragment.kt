/*
 * Shows the user's pending (to-do) orders as a paged list and offers a confirmed cancel of all of
 * them at once. Each page comes from KuMexApi.getTodoOrders and is then trimmed to orders created
 * strictly after the timestamp passed to newWithTimestamp. When the fragment was built with
 * newFromMarket(true), requests are limited to the current contract's symbol. Row binding goes
 * through bindTodoItem, and its callback, like the cancel-all success path, reloads the list and
 * hides tv_cancel.
 */
package com.cylabex.kumex.delegation

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration

import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.KuMexStopOrder
import com.cylabex.kumex.handler.ErrorConsumer
import com.cylabex.resources.dialog.KuMexDialogUtils
import com.cylabex.sdk.base.ui.BaseListFragment
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxTransformers
import com.cylabex.sdk.model.page.PageEntity
import com.cylabex.utils.ext.orFalse
import com.cylabex.utils.ext.runClickInterval
import com.cylabex.utils.extensions.core.hide

import io.reactivex.Observable
import io.reactivex.functions.Action

import java.util.Date

open class DelegationTodoFragment : BaseListFragment<KuMexStopOrder>() {

    private val kuMexApi: KuMexApi by lazy {
        RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)
    }

    /**
     * True only when the arguments hold "from" set to true; missing arguments read as false, and
     * then both requests send a null symbol.
     */
    private val isFromMarket by lazy {
        arguments?.getBoolean("from").orFalse()
    }

    private val todoAdapter by lazy {
        // Adapter built with the same API and a callback that reloads the list and hides the
        // cancel-all view.
        KuMexTodoAdapter(this, kuMexApi, Action {
            refresh()
            requireView().findViewById<TextView>(R.id.tv_cancel).hide()
        })
    }

    private val filterTimestamp by lazy {
        // Defaults to 0, the epoch, so an instance from newFromMarket keeps every order with a
        // positive createdAt.
        arguments?.getLong("EXTRA_FILTER_TIMESTAMP", 0L) ?: 0L
    }

    override fun requestData(pageIndex: Int, pageSize: Int): Observable<PageEntity<KuMexStopOrder>> {
        return kuMexApi.getTodoOrders(if (isFromMarket) KuMexDataManager.getCurrentContract()?.symbol else null, "$pageSize", "$pageIndex")
                .compose(RxTransformers.handleResponse())
                .map {
                    // keep only orders created after the filter timestamp
                    val temp = it.items.map {
                        // The comparison is strictly after: with filterTimestamp 1000, an order at
                        // createdAt 1000 is dropped and one at 1001 is kept. Filtering runs after
                        // the page is fetched, so a page can hold fewer than pageSize items.
                        if (Date(it.createdAt).after(Date(filterTimestamp))) it else null
                    }.filterNotNull()
                    it.items = temp
                    it
                }
    }

    override fun getItemLayoutId() = R.layout.bkumex_item_todo_delegation

    override fun convert(helper: BaseViewHolder, item: KuMexStopOrder) {
        // Hands the row to bindTodoItem with the list adapter, this fragment and the API; the
        // trailing lambda reloads the list and hides the cancel-all view.
        bindTodoItem(mAdapter, this, kuMexApi, helper, item) {
            refresh()
            requireView().findViewById<TextView>(R.id.tv_cancel).hide()
        }
    }

    override fun getLayoutId() = R.layout.bkumex_fragment_condition_delegation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeRefreshRecyclerView.recyclerView.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        view.findViewById<TextView>(R.id.tv_cancel).runClickInterval {
            // Returns without a dialog when there is no activity or it is finishing, because the
            // dialog is shown on childFragmentManager.
            if (activity == null || activity?.isFinishing.orFalse()) {
                return@runClickInterval
            }
            KuMexDialogUtils.alert()
                    .setTitle(R.string.onekey_cancel_all)
                    .setMessage(R.string.cancel_all_active_delegate)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        addDisposable(
                                kuMexApi.cancelAllOrders(if (isFromMarket) KuMexDataManager.getCurrentContract()?.symbol else null)
                                        .compose(RxTransformers.handleResponse())
                                        .doOnSubscribe {
                                            showLoading()
                                        }
                                        .subscribe({
                                            hideLoading()
                                            showToast(getString(R.string.cancel_order_ok))
                                            // Rows are cleared and the adapter is notified before
                                            // refresh, so cancelled orders disappear at once
                                            // rather than staying until the new page arrives.
                                            mAdapter?.data?.clear()
                                            mAdapter?.notifyDataSetChanged()
                                            refresh()
                                        }, ErrorConsumer(this@DelegationTodoFragment))
                        )
                    }.setNegativeButton(R.string.cancel, null).show(childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * Sets only the time filter, so isFromMarket reads false and orders for every symbol are
         * requested.
         */
        fun newWithTimestamp(timestamp: Long): DelegationTodoFragment {
            val fragment = DelegationTodoFragment()
            fragment.arguments = Bundle().apply {
                putLong("EXTRA_FILTER_TIMESTAMP", timestamp)
            }
            return fragment
        }

        /**
         * Sets only the market flag, so filterTimestamp falls back to 0.
         */
        fun newFromMarket(from: Boolean): DelegationTodoFragment {
            val fragment = DelegationTodoFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("from", from)
            }
            return fragment
        }
    }

}
