/*
 * Shows the current contract's orders in a RecyclerView on the order-submit screen, switching
 * between a to-do adapter and a stop-order adapter. setup must run first: it wraps the list in a
 * loading view, binds the to-do adapter, and loads at once if the user is logged in and has an
 * opened contract. startLoad records whether page 0 was asked for, and fetchStopOrders then
 * requests to-do orders for page 0 or stop orders otherwise. A full page of 15 rows adds a "view
 * more" footer. The shared loadingView carries the loading, content and empty states for both
 * paths.
 */
package com.cylabex.kumex.trade

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.delegation.DelegationFragment
import com.cylabex.kumex.delegation.KuMexStopAdapter
import com.cylabex.kumex.delegation.KuMexTodoAdapter
import com.cylabex.kumex.entity.KuMexStopOrder
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.action.NavigationAction
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.base.ui.BaseFragmentActivity
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.entity.response.ResponseEntity
import com.cylabex.sdk.util.ErrorConsumer
import com.cylabex.sdk.widget.loading.WrapperLoadingView
import com.cylabex.utils.extensions.isTrue
import com.cylabex.utils.extensions.nullToEmpty
import com.cylabex.utils.extensions.onClick
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class KuMexDelegationList(
    private val fragment: SubmitOrderFragment,
    private val recyclerView: RecyclerView
) {

    // 是否是第一页
    var isFirstPage = true
        /**
         * Only startLoad writes this: page 0 makes fetchStopOrders load to-do orders, and any
         * other page loads stop orders.
         */
        private set

    /**
     * 加载过程中占位UI
     */
    private var loadingView: WrapperLoadingView? = null

    /**
     * 挂单部分
     */
    private val stopAdapter: KuMexStopAdapter by lazy {
        // The Action passed in lets the adapter switch the list to the empty state when it runs
        // it.
        KuMexStopAdapter(fragment, kuMexApi, Action { showEmptyState() })
    }
    private val todoAdapter: KuMexTodoAdapter by lazy {
        KuMexTodoAdapter(fragment, kuMexApi, Action { showEmptyState() })
    }

    /**
     * Resolved lazily on first use, so fragment.kuMexFragment3 must be ready before an adapter is
     * built or a fetch starts.
     */
    private val kuMexApi: KuMexApi by lazy { fragment.kuMexFragment3.kuMexApi }

    /**
     * The getter inflates a new footer on every read, so each addFooterView call gets its own
     * view.
     */
    private val footView: View
        get() {
            val footerView = View.inflate(fragment.context, R.layout.view_end, null)
            val textView = footerView.findViewById<TextView>(R.id.tv_end)
            textView.setText(R.string.view_more)
            textView.setTextColor(fragment.getColor(R.color.primary))
            // The tap hands checkLogin2 a navigation callback that opens DelegationFragment,
            // titled with all_delegation.
            textView.onClick {
                ServiceRouter
                    .getService(IKuMexProxy::class.java)
                    .checkLogin2(
                        callback = NavigationAction.create {
                            BaseFragmentActivity.startPage(
                                fragment.context,
                                fragment.getString(R.string.all_delegation),
                                DelegationFragment::class.java.name
                            )
                        })
            }
            return footerView
        }

    /**
     * Used for empty results, failed requests, and a missing login, opened contract or symbol.
     */
    private fun showEmptyState() {
        loadingView?.showEmpty(R.string.no_more_data, R.mipmap.icon_empty_default, null)
    }

    /**
     * Redraws both lists from the data they already hold, without a new request.
     */
    fun refreshAdapters() {
        stopAdapter.notifyDataSetChanged()
        todoAdapter.notifyDataSetChanged()
    }

    /**
     * 主动刷新全部列表
     */
    fun startLoad(page: Int, refresh: Boolean = true) {
        // For example, startLoad(0) sets the flag to true and startLoad(2) sets it to false; with
        // refresh false, no request is made here.
        isFirstPage = page == 0
        loadingView?.showLoading()
        if (refresh) {
            fetchStopOrders()
        }
    }

    fun fetchStopOrders() {
        // Skips the request while the hosting activity is finishing.
        if (fragment.activity?.isFinishing.isTrue()) {
            return
        }
        val router = ServiceRouter
        // Without a login or an opened contract no request is made, and the list shows the empty
        // state.
        if (!router.getService(IKuMexProxy::class.java).hasLogin() || !router.getService(IKuMexProxy::class.java)
                .isHasOpenContract
        ) {
            showEmptyState()
            return
        }
        if (KuMexDataManager.getCurrentContract()?.symbol.isNullOrEmpty()) {
            showEmptyState()
            return
        }
        // Whichever request runs, its subscription is registered with the fragment at the end of
        // this method.
        val disposable = if (isFirstPage) {
            // The 15 here matches the footer threshold used below.
            kuMexApi.todoOrders(
                KuMexDataManager.getCurrentContract()?.symbol.nullToEmpty(),
                "15",
                "1",
            )
                .compose(RxSchedulers.ioToMain())
                .map(StopOrderListMapper)
                .subscribe(Consumer {
                    if (!it.isNullOrEmpty()) {
                        // The adapter is set again on each success because the stop-order branch
                        // may have installed stopAdapter.
                        recyclerView.adapter = todoAdapter
                        loadingView?.showContent()
                        todoAdapter.replaceData(it)

                        // Removing before adding keeps repeated refreshes from stacking footers:
                        // 15 orders get one footer, while 14 get none.
                        todoAdapter.removeAllFooterView()
                        if (it.size >= 15) {
                            todoAdapter.addFooterView(footView)
                        }

                        // 适配深度
                        val buyPriceList = it.filter { order ->
                            order.isBuyMore()
                        }.map { order ->
                            order.price?.toDouble() ?: 0.0
                        }
                        val sharePriceList = it.filter { order ->
                            !order.isBuyMore()
                        }.map { order ->
                            order.price?.toDouble() ?: 0.0
                        }
                        fragment.setPriceLevels(buyPriceList, sharePriceList)
                    } else {
                        showEmptyState()
                        // An empty result also clears the fragment's price levels, so stale marks
                        // don't remain.
                        fragment.setPriceLevels(
                            emptyList(),
                            emptyList()
                        )
                    }
                }, object : ErrorConsumer(fragment) {
                    // The base ErrorConsumer handles the error first, and then the list falls back
                    // to the empty state.
                    override fun accept(t: Throwable?) {
                        super.accept(t)
                        showEmptyState()
                    }
                })
        } else {
            // The stop-order query uses the same symbol, page "1" and size "15", with shortcut set
            // to "false".
            val params = hashMapOf<String, String>().apply {
                put("symbol", KuMexDataManager.getCurrentContract()?.symbol.nullToEmpty())
                put("page", "1")
                put("size", "15")
                put("shortcut", "false")
            }
            kuMexApi.stopOrders(params)
                .compose(RxSchedulers.ioToMain())
                .map(ListResponseMapper)
                .subscribe(Consumer {
                    if (it.isNullOrEmpty()) {
                        showEmptyState()
                    } else {
                        // Swaps in stopAdapter, replacing whichever adapter the list held before.
                        recyclerView.adapter = stopAdapter
                        loadingView?.showContent()
                        stopAdapter.replaceData(it)
                        stopAdapter.removeAllFooterView()
                        if (it.size >= 15) {
                            stopAdapter.addFooterView(footView)
                        }
                    }
                }, object : ErrorConsumer(fragment) {
                    override fun accept(t: Throwable?) {
                        super.accept(t)
                        showEmptyState()
                    }
                }
                )
        }
        // Registering with the fragment lets the request be disposed together with it.
        fragment.addDisposable(disposable)
    }

    fun setup() {
        // This must run before any fetch, since the loading, content and empty calls do nothing
        // while loadingView is null.
        loadingView = WrapperLoadingView.wrap(recyclerView)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                fragment.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // 列表初始化
        todoAdapter.bindToRecyclerView(recyclerView)
        // This is the same login and opened-contract check that fetchStopOrders repeats before it
        // sends a request.
        val router = ServiceRouter
        if (router.getService(IKuMexProxy::class.java).hasLogin() && router.getService(IKuMexProxy::class.java).isHasOpenContract)  {
            loadingView?.showLoading()
            fetchStopOrders()
        } else {
            showEmptyState()
        }
    }

    /**
     * Unwraps items from the to-do response; ListResponseMapper does the same for stop orders.
     */
    private object StopOrderListMapper : Function<ResponseEntity<KuMexStopOrder>, List<KuMexStopOrder>> {
        override fun apply(it: ResponseEntity<KuMexStopOrder>): List<KuMexStopOrder> {
            return it.items
        }
    }

    private object ListResponseMapper : Function<ResponseEntity<KuMexStopOrder>, List<KuMexStopOrder>> {
        override fun apply(it: ResponseEntity<KuMexStopOrder>): List<KuMexStopOrder> {
            return it.items
        }
    }
}
