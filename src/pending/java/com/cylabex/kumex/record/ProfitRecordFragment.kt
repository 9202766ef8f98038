/*
 * Shows a paged, pull-to-refresh history of closed profit records for one currency. The currency
 * comes from the "coin" argument, and an optional timestamp argument limits the list to records
 * closed after it. onViewCreated sets the title and refresh listener, installs a paged adapter,
 * then calls fetchProfitList, which builds a fresh PagedList over the single ProfitDataSource. The
 * first page is requested asynchronously and handled on the main thread, after which the data
 * source's completion callback submits the list to the adapter. Later pages are fetched on the IO
 * thread, keyed by the last record's offset, and a footer item marks the end of the data.
 */
package com.cylabex.kumex.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.ItemKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylabex.kumex.R
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.cylabex.kumex.entity.ProfitRecord
import com.cylabex.resources.widget.KuCoinRefreshLayout
import com.cylabex.router.utils.optString
import com.cylabex.sdk.BaseFragment
import com.cylabex.sdk.BasePagedAdapter
import com.cylabex.sdk.ItemBinder
import com.cylabex.sdk.Page
import com.cylabex.sdk.util.ErrorHandler
import com.cylabex.sdk.util.FlowableCompat
import com.cylabex.sdk.widget.loading.ILoadingView
import com.cylabex.sdk.widget.loading.WrapperLoadingView
import com.cylabex.utils.DimensionUtils.ListUtils
import com.cylabex.utils.DimensionUtils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.Executor

/**
 * pnl history.
 */
class ProfitRecordFragment : BaseFragment() {

    /**
     * Read once from the arguments; with no arguments or no key it is 0, so any record closed
     * after the epoch passes the filter.
     */
    private val filterTimestamp: Long by lazy {
        arguments?.getLong("EXTRA_FILTER_TIMESTAMP", 0) ?: 0
    }

    /**
     * One data source serves every PagedList built by fetchProfitList, so its completion callback
     * is replaced on each fetch.
     */
    private val dataSource: ProfitDataSource = ProfitDataSource()

    /**
     * Because the prefetch distance equals the page size, loadAfter is requested once the user
     * scrolls within 20 items of the end.
     */
    private val pagedConfig: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(20)
            .build()


    /**
     * Used as the notify executor, so PagedList results reach the adapter on the Android main
     * thread.
     */
    private object MainThreadExecutor : Executor {
        override fun execute(runnable: Runnable) {
            AndroidSchedulers.mainThread().scheduleDirect(runnable)
        }
    }

    /**
     * Used as the fetch executor, so loadAfter runs on an RxJava IO thread, which is why it may
     * block on a synchronous network call.
     */
    private object IoExecutor : Executor {
        override fun execute(runnable: Runnable) {
            Schedulers.io().scheduleDirect(runnable)
        }
    }

    /**
     * The callback is set after build(), which is enough because loadInitial handles its result on
     * the main thread. This method is still running there, so the result cannot arrive before the
     * callback exists.
     */
    private fun fetchProfitList() {
        val pagedListBuilder = PagedList.Builder(dataSource, pagedConfig)
                .setNotifyExecutor(MainThreadExecutor)
                .setFetchExecutor(IoExecutor)
        val pagedList: PagedList<Any> = pagedListBuilder.build()
        dataSource.setLoadCompleteCallback {
            requireView().findViewById<RecyclerView>(R.id.profitList).also {
                (it.adapter as BasePagedAdapter<Any>).submitList(pagedList)
            }
        }
    }

    private fun setupAdapter() {
        // NoMoreDataObject rows render through the settlement footer proxy, record rows through
        // ProfitRecordObjectProxy, and LoadingObjectProxy is passed to build.
        val adapter = BasePagedAdapter
                .Builder()
                .setFoot(NoMoreDataObject::class.java, SettlementFootObjectProxy::class.java)
                .addItem(ProfitRecordObject::class.java, ProfitRecordObjectProxy::class.java, ProfitRecordItemClickListener())
                .build(LoadingObjectProxy())

        requireView().findViewById<RecyclerView>(R.id.profitList).apply {
            this.adapter = adapter
            // Turns off item change animations for this list.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@ProfitRecordFragment.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun setupHeader() {
        val currency = arguments?.optString("coin")
        // The currency is cleaned and then formatted before it is put into the title string
        // resource.
        val title = getString(R.string.pnl_history_stub, StringUtils.display(StringUtils.clean(currency)))
        requireView().findViewById<AppCompatTextView>(R.id.profitTitle).text = title
        // Pull-to-refresh rebuilds the whole paged list from the first page.
        requireView().findViewById<KuCoinRefreshLayout>(R.id.profitRefresh)!!.setOnRefreshListener {
            fetchProfitList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bkumex_fragment_profit_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupAdapter()
        // Must run after setupAdapter, because the completion callback casts and uses the adapter
        // that setupAdapter installed.
        fetchProfitList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refetches each time the fragment becomes visible; before the view exists, onViewCreated
        // does the first load instead.
        if (isVisibleToUser) {
            if (view != null) {
                fetchProfitList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ProfitRecordItemClickListener : ItemBinder<ProfitRecordObject> {
        override fun onItemClick(view: View, position: Int, data: ProfitRecordObject) {

        }
    }

    /**
     * Inner class so it can read the fragment's arguments, view, filter timestamp and disposables;
     * keys are Int record offsets.
     */
    inner class ProfitDataSource : ItemKeyedDataSource<Int, Any>() {

        private val currency: String by lazy {
            StringUtils.display(arguments?.optString("coin"))
        }

        /**
         * Created on first use, which needs the fragment's view; it wraps the RecyclerView to show
         * loading, empty and error states.
         */
        private val loadingView: ILoadingView by lazy {
            val listView = requireView().findViewById<RecyclerView>(R.id.profitList)
            RecordLoadingView(WrapperLoadingView.injectView(listView))
        }

        private var loadCompleteCallback: (() -> Unit)? = null

        fun setLoadCompleteCallback(callback: () -> Unit) {
            loadCompleteCallback = callback
        }

        /**
         * Keeps only records closed strictly after filterTimestamp and wraps each in a
         * ProfitRecordObject. For example, with a filter of 1000, a record closed at 1000 is
         * dropped and one closed at 1001 is kept. It appends a NoMoreDataObject when the page
         * reports no more data.
         */
        private fun buildItems(page: Page<ProfitRecord>): MutableList<Any> {
            return ListUtils.nonNull(page.items())
                    .filter { Date(it.closeDate).after(Date(filterTimestamp)) }
                    .map { ProfitRecordObject(currency, it) }
                    .toMutableList<Any>().also {
                        if (!page.hasMore()) it.add(NoMoreDataObject())
                    }

        }

        /**
         * Paging calls this on the last loaded item to key the next request; the footer and any
         * non-record item give -1, which loadAfter treats as the end.
         */
        override fun getKey(item: Any): Int {
            return (item as? ProfitRecordObject)?.record?.offset ?: -1
        }

        /**
         * The request ignores params and asks for the first page of the currency; the call runs on
         * IO and its result is handled on the main thread.
         */
        override fun loadInitial(params: ItemKeyedDataSource.LoadInitialParams<Int>, callback: ItemKeyedDataSource.LoadInitialCallback<Any>) {
            FlowableCompat.fromCallable {
                ApiFactory.create(AutoMarginService::class.java).loadProfitRecords(currency)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ page ->
                        if (page.items().isNullOrEmpty()) {
                            // An empty first page shows the empty state instead of delivering
                            // items to the callback.
                            loadingView.showEmpty(R.string.no_more_data, R.mipmap.icon_empty_default, null)
                        } else {
                            loadingView.showContent()
                            callback.onResult(buildItems(page))
                        }
                        // The refresh spinner is stopped on both success and failure.
                        requireView().findViewById<KuCoinRefreshLayout>(R.id.profitRefresh).isRefreshing = false

                        // Invoked on success and on error alike, so the list is submitted to the
                        // adapter either way.
                        loadCompleteCallback?.invoke()
                    }, {
                        requireView().findViewById<KuCoinRefreshLayout>(R.id.profitRefresh).isRefreshing = false
                        // The generic empty state is shown first; the error handler's callback may
                        // then replace it with a network-error state whose tap retries through
                        // fetchProfitList.
                        loadingView.showEmpty(R.string.no_more_data, R.mipmap.icon_empty_default, null)
                        ErrorHandler.handle(it) {
                            loadingView.showEmpty(R.string.network_error, R.mipmap.kucoin_icon_empty_net_error, View.OnClickListener {
                                fetchProfitList()
                            })
                        }
                        loadCompleteCallback?.invoke()
                    }).addTo(disposables)
            // Called after subscribing; since the result is observed on the main thread, the
            // loading state always appears before any result replaces it.
            loadingView.showLoading()
        }

        /**
         * Nothing is ever prepended; the list only grows at its end.
         */
        override fun loadBefore(params: ItemKeyedDataSource.LoadParams<Int>, callback: ItemKeyedDataSource.LoadCallback<Any>) {
        }

        override fun loadAfter(params: ItemKeyedDataSource.LoadParams<Int>, callback: ItemKeyedDataSource.LoadCallback<Any>) {
            // -1 is the key of the footer item, nothing is loaded after it
            if (params.key != -1) {
                // The key is the offset of the last loaded record, and the call runs synchronously
                // on the IO fetch executor. A failed call is reported on the main thread.
                val page = try {
                    ApiFactory.create(AutoMarginService::class.java)
                            .fetchProfitRecords(currency, params.key, true)
                } catch (e: Exception) {
                    AndroidSchedulers.mainThread().scheduleDirect { ErrorHandler.handle(e) {} }
                    return
                }
                // If this page reports no more data, its footer yields key -1, which stops further
                // loads.
                callback.onResult(buildItems(page))
            }
        }

    }

    /**
     * newInstanceWithTimestamp sets only the filter timestamp; newInstance uses a caller-supplied
     * bundle, from which both "coin" and the timestamp key are read.
     */
    companion object ProfitRecordFragmentFactory {
        fun newInstanceWithTimestamp(timestamp: Long): ProfitRecordFragment {
            return ProfitRecordFragment().apply {
                arguments = Bundle().apply {
                    putLong("EXTRA_FILTER_TIMESTAMP", timestamp)
                }
            }
        }

        fun newInstance(bundle: Bundle): ProfitRecordFragment {
            return ProfitRecordFragment().apply {
                arguments = bundle
            }
        }
    }
}
