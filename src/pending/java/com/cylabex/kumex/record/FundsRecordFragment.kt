/*
 * Shows a paged list of funds records for one coin, with a type filter, pull-to-refresh and an
 * optional cutoff time. loadFunds builds a PagedList over one shared FundsDataSource. The first
 * page comes through an Rx chain, and once it settles the retry callback submits that list to the
 * adapter. Later pages are fetched on the IO executor, keyed by each record's offset, until a
 * footer item with key -1 stops paging. The chosen type lives in the filter view's tag and is read
 * on every request, and records at or before the timestamp argument are dropped locally.
 */
package com.cylabex.kumex.record

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.ItemKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylabex.kumex.R
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.cylabex.kumex.entity.FundsRecord
import com.cylabex.kumex.trade.showRecordTypeDialog
import com.cylabex.router.core.ServiceRouter
import com.cylabex.router.utils.optString
import com.cylabex.sdk.BaseFragment
import com.cylabex.sdk.BasePagedAdapter
import com.cylabex.sdk.ItemBinder
import com.cylabex.sdk.Page
import com.cylabex.sdk.util.ErrorHandler
import com.cylabex.sdk.util.FlowableCompat
import com.cylabex.sdk.widget.loading.ILoadingView
import com.cylabex.sdk.widget.loading.WrapperLoadingView
import com.cylabex.utils.DimensionUtils.applyTint
import com.cylabex.utils.DimensionUtils.formatText
import com.cylabex.utils.DimensionUtils.onClick
import com.cylabex.utils.DimensionUtils.safeList
import com.cylabex.utils.DimensionUtils.safeText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.Executor
import kotlinx.android.synthetic.main.bkumex_fragment_funds_record.*

@SuppressLint("CheckResult")
class FundsRecordFragment : BaseFragment() {

    // A single instance serves every reload, so each loadFunds call replaces its retry callback
    // and the newest PagedList is the one submitted.
    private val dataSource = FundsDataSource()
    // Pages of 20 items, and the next page is requested once the user scrolls within 20 items of
    // the loaded end.
    private val pagingConfig = PagedList.Config.Builder()
        .setPageSize(20)
        .setPrefetchDistance(20)
        .setInitialLoadSizeHint(20)
        .build()
    // Read once on first access; without the argument it is 0, so only records with a time after
    // the epoch are kept.
    private val filterTimestamp: Long by lazy {
        arguments?.getLong(Factory.EXTRA_FILTER_TIMESTAMP, 0) ?: 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bkumex_fragment_funds_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFundsTitle()
        setupRecyclerView()
       loadFunds()
    }

    private fun loadFunds(){
        // Building the list starts loadInitial on the data source; the list is handed to the
        // adapter only when that first load calls the retry callback.
        val pagedList = PagedList.Builder(dataSource, pagingConfig)
            .setNotifyExecutor(MainThreadExecutor)
            .setFetchExecutor(IoExecutor)
            .build()
        dataSource.setRetryCallback {
            fundsList.adapter.apply {
                (this as BasePagedAdapter<Any>).submitList(pagedList)
            }
        }
    }

    private fun getFilterLabel(): String? {
        // The tag is set by the filter dialog; a missing or non-Int tag falls to 0, which maps to
        // a null label sent with the request.
        return when (fundsFilter?.tag as? Int ?: 0) {
            1 -> "Deposit"
            2 -> "Withdrawal"
            3 -> "TransferIn"
            4 -> "TransferOut"
            5 -> "RealisedPNL"
            6 -> "Reward"
            else -> null
        }
    }

    // Opens the record detail route and passes the clicked record under the "data" extra.
    class ItemClickListener :
        ItemBinder<FundsRecordObject> {
        override fun onItemClick(v: View, position: Int, model: FundsRecordObject) {
            ServiceRouter.build("AKuCoin/record/detail")
                .putExtra("data", model.record)
                .navigate()

        }
    }

    private fun setupRecyclerView() {
        // The footer type and the record type each get their own proxy, so the "no more data" row
        // renders apart from the records.
        fundsList.adapter = BasePagedAdapter.Builder<Any>()
            .registerType(NoMoreDataObject::class.java, SettlementFootObjectProxy::class.java)
            .registerItem(FundsRecordObject::class.java, FundsRecordObjectProxy::class.java, ItemClickListener())
            .build(FundsRecordDiffCallback())
        fundsList.itemAnimator = null
        fundsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private fun initFundsTitle() {
        // The coin argument may be absent, for example after newInstance(timestamp), which stores
        // only the timestamp.
        fundsTitle.text = getString(R.string.funds_record_stub, (arguments?.optString("coin")).formatText().safeText())
        // Throws if the fragment has no activity when the view is set up.
        fundsFilter.applyTint(ContextCompat.getColor(activity!!, R.color.emphasis60))
        fundsFilter.onClick {
            showFilterDialog()
        }
        fundsRefresh.setOnRefreshListener {
            loadFunds()
        }
    }

    private fun showFilterDialog() {
        // Stores the chosen type in the tag for getFilterLabel, shows its name, then reloads from
        // the first page.
        showRecordTypeDialog(childFragmentManager, BiConsumer<Int, String> { type, name ->
            fundsFilter.tag = type
            fundsFilter.text = name
            loadFunds()
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view check skips calls made before onCreateView, when fundsList does not exist yet.
        if (isVisibleToUser && view != null) {
            loadFunds()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class FundsDataSource : ItemKeyedDataSource<Int, Any>() {
        private var retryCallback: (() -> Unit)? = null

        fun setRetryCallback(callback: () -> Unit) {
            this.retryCallback = callback
        }

        /**
         * Fixed after first use, so later changes to the arguments do not change the queried coin.
         */
        private val currency: String by lazy {
            arguments?.optString("coin").safeText()
        }

        /**
         * Wraps fundsList in a loading wrapper the first time the data source shows a state.
         */
        private val loadingView: ILoadingView by lazy {
            RecordLoadingView(WrapperLoadingView.injectView(fundsList))
        }

        /**
         * A null time counts as 0. With filterTimestamp 1000, a record at 1000 is dropped and one
         * at 1001 is kept, because after() is strict. The footer is appended even if filtering
         * removed every record of the page.
         */
        private fun buildItems(page: Page<FundsRecord>): MutableList<Any> {
            return page.items
                .safeList()
                .filter {
                    val fundsTime = Date(it.time ?: 0L)
                    return@filter fundsTime.after(Date(filterTimestamp))
                }
                .map {
                    FundsRecordObject(currency, it) as Any
                }
                .toMutableList().also {
                    if (page.isLastPage()) {
                        it.add(NoMoreDataObject())
                    }
                }
        }

        /**
         * Footer items return -1, which loadAfter treats as the end of the list.
         */
        override fun getKey(item: Any): Int {
            return if (item is FundsRecordObject) {
                item.record.offset.toInt()
            } else {
                -1
            }
        }

        /**
         * Runs on the fetch executor and calls the service directly, so the request blocks that IO
         * thread until it returns.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Any>) {
            if (params.key == -1) {
                return
            }
            val historyOrder = try {
                ApiFactory.getService(AutoMarginService::class.java)
                    .getFundsRecords(currency, getFilterLabel(), params.key, true)
            } catch (e: Exception) {
                // Errors are passed to ErrorHandler on the main thread, and the callback is left
                // unanswered, so no page is appended.
                AndroidSchedulers.mainThread().scheduleDirect { ErrorHandler.handle(e) {} }
                return
            }
            callback.onResult(buildItems(historyOrder))
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Any>) {
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Any>) {
            val disposable = FlowableCompat.fromCallable {
                ApiFactory.getService(AutoMarginService::class.java)
                    .getFundsRecords(currency, getFilterLabel())
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // An empty first page shows the empty state and passes nothing to the
                        // callback.
                        if (it.items.isNullOrEmpty()) {
                            loadingView.showEmpty(R.string.no_more_data, R.mipmap.icon_empty_default, null)
                        } else {
                            loadingView.showContent()
                            callback.onResult(buildItems(it))
                        }
                        // The refresh spinner is cleared on both success and failure, so a
                        // pull-to-refresh never stays spinning.
                        fundsRefresh.isRefreshing = false
                        // Submits the newly built PagedList to the adapter after the first load
                        // settles.
                        retryCallback?.invoke()
                    },
                    {
                        fundsRefresh.isRefreshing = false
                        // The generic empty state is shown first. The block given to ErrorHandler
                        // replaces it with a network-error view whose click reruns loadFunds.
                        loadingView.showEmpty(R.string.no_more_data, R.mipmap.icon_empty_default, null)
                        ErrorHandler.handle(it) {
                            loadingView.showEmpty(
                                R.string.network_error,
                                R.mipmap.kucoin_icon_empty_net_error,
                                View.OnClickListener {
                                    loadFunds()
                                }
                            )
                        }
                        retryCallback?.invoke()
                    }
                )
            // Added to the fragment's disposables so the request is tied to the fragment's
            // lifetime.
            disposable.addTo(disposables)
            // Called after subscribing. Results come back through the main-thread scheduler, so
            // when loadInitial runs on the main thread the loading state appears before any result
            // replaces it.
            loadingView.showLoading()
        }

    }


    companion object Factory {
        const val EXTRA_FILTER_TIMESTAMP = "EXTRA_FILTER_TIMESTAMP"
        fun newInstance(
            timestamp: Long
        ): FundsRecordFragment {
            return FundsRecordFragment().apply {
                arguments = Bundle().also {
                    it.putLong(
                        EXTRA_FILTER_TIMESTAMP,
                        timestamp
                    )
                }
            }
        }

        /**
         * Uses the bundle as given, so it can carry both the coin and the filter timestamp.
         */
        fun newInstance(bundle: Bundle): FundsRecordFragment {
            return FundsRecordFragment().apply {
                arguments = bundle
            }
        }
    }

    // Executors for the paged list
    private object MainThreadExecutor : Executor {
        /**
         * Paging notifications are posted here so the adapter is updated on the main thread.
         */
        override fun execute(command: Runnable) {
            AndroidSchedulers.mainThread().scheduleDirect(command)
        }
    }

    private object IoExecutor : Executor {
        /**
         * loadAfter runs here, keeping its blocking network call off the main thread.
         */
        override fun execute(command: Runnable) {
            Schedulers.io().scheduleDirect(command)
        }
    }
}
