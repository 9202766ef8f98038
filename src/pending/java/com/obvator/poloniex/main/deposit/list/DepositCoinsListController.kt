/*
 * Shows the coins a user can deposit as a list, opens the deposit screen for a chosen coin, and
 * shows a geofence dialog for blocked coins. onBindView builds the toolbar, the list adapter and
 * the custom-tabs helper; d0 then attaches the presenter and splits its view states into four
 * subscriptions: refresh spinner, geofence dialog, sorted coin list and a one-time jump to a
 * preset currency. Pull-to-refresh pushes events into refreshProcessor, which events() hands to
 * the presenter. n0 removes the scroll listener, detaches the presenter and unbinds the helper.
 */
package com.obvator.poloniex.main.deposit.list

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.d_2
import com.velrivex.mvi.MviAction
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.binding.DepositCoinsListBinding
import com.obvator.poloniex.extensions.ToolbarMode
import com.obvator.poloniex.extensions.setupToolbar
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.deposit.DepositController
import com.obvator.poloniex.main.deposit.error.DepositGeofencedBottomSheetDialog
import com.obvator.poloniex.utils.CustomTabsHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class DepositCoinsListController : BaseController<DepositCoinsListBinding>,
    MviView<DepositCoinsListViewState> {

    /**
     * Must be assigned before d0 runs, or reading this lateinit property throws.
     */
    lateinit var presenter: DepositCoinsListPresenter

    override val name: String
        get() = "Deposit Coins List Controller"

    override val shortcutId: String?
        get() = "shortcut_deposit"

    private lateinit var adapter: DepositCoinsListAdapter
    private lateinit var depositGeofencedBottomSheetDialog: DepositGeofencedBottomSheetDialog

    /**
     * A PublishProcessor only delivers to current subscribers, so a refresh pulled before the
     * presenter subscribes to events() is dropped.
     */
    private val refreshProcessor = PublishProcessor.create<DepositCoinsListEvent.RefreshData>()

    // Marks the toolbar while the list is scrolled away from its top
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // canScrollVertically(-1) is true when the list can still scroll up, so the toolbar is
        // activated everywhere except at the top.
        binding.toolbar.isActivated = binding.depositCoinsList.canScrollVertically(-1)
    }

    private lateinit var customTabsHelper: CustomTabsHelper

    constructor() : super()
    /**
     * The code is stored in the arguments bundle under "currency_code", and a null code is stored
     * as null.
     */
    constructor(currencyCode: String?) : super(Bundle().apply { putString("currency_code", currencyCode) })

    private fun setupRecyclerView(context: Context) {
        val linearLayoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)
        // getDrawable can return null, in which case the decoration keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.depositwithdraw_depositcoins_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }

        adapter = DepositCoinsListAdapter { coin ->
            if (coin.isGeofenced) {
                // The dialog is only built once a view state with a remote config arrives, so
                // until then tapping a geofenced coin does nothing.
                if (::depositGeofencedBottomSheetDialog.isInitialized) {
                    depositGeofencedBottomSheetDialog.showError(coin, DepositGeofencedBottomSheetDialog.ErrorType.DEPOSIT)
                    depositGeofencedBottomSheetDialog.show()
                }
            } else {
                router.U(
                    RouterTransaction.with(DepositController(coin)).apply {
                        h(d_2(false))
                        f(d_2())
                    }
                )
            }
        }

        binding.depositCoinsList.adapter = adapter
        binding.depositCoinsList.layoutManager = linearLayoutManager
        binding.depositCoinsList.addItemDecoration(dividerItemDecoration)
    }

    override fun events(): Flowable<MviAction> {
        // The presenter sees dialog-dismiss and refresh events on a single stream, in the order
        // they are emitted.
        return Flowable.merge(dismissDialogProcessor, refreshProcessor)
    }

    override fun d0(view: View) {
        super.d0(view)

        presenter.attach(this)
        customTabsHelper.warmUp()

        binding.depositCoinsList.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // distinctUntilChanged lets the spinner change only when the refreshing flag flips, not on
        // every state.
        disposables.add(presenter.viewStates()
            .map { it.isRefreshing }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isRefreshing -> binding.swipeRefresh.isRefreshing = isRefreshing })

        // A new dialog replaces the old one each time the listed-assets URL changes, and its
        // learn-more action opens that URL.
        disposables.add(presenter.viewStates()
            .filter { it.remoteConfig != null }
            .map { it.remoteConfig!!.url.listedAssets }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { listedAssetsUrl ->
                depositGeofencedBottomSheetDialog = DepositGeofencedBottomSheetDialog(
                    view.context,
                    object : DepositGeofencedBottomSheetDialog.OnLearnMoreListener {
                        override fun onLearnMore() {
                            customTabsHelper.openUrl(Uri.parse(listedAssetsUrl))
                        }
                    }
                )
            })

        // Empty lists are skipped, so the last shown items stay during a reload. The comparator
        // puts false flags first and sortedWith keeps equal items in order, so flags [true A,
        // false B, true C] become [B, A, C].
        disposables.add(presenter.viewStates()
            .map { it.coins }
            .filter { it.isNotEmpty() }
            .map { it.sortedWith(CoinSortComparator) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { coins -> adapter.setItems(coins) })

        // take(1) means only the first non-null currency triggers navigation, once per
        // subscription made in d0.
        disposables.add(presenter.viewStates()
            .filter { it.currency != null }
            .map { it.currency }
            .take(1)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let {
                    router.U(
                        RouterTransaction.with(DepositController(it)).apply {
                            h(d_2(false))
                            f(d_2())
                        }
                    )
                }
            })
    }

    override fun n0(view: View) {
        super.n0(view)
        // This must run before the presenter detaches, so no scroll callback touches the binding
        // after detach.
        view.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        presenter.detach()
        customTabsHelper.unbind()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DepositCoinsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setupToolbar(mode = ToolbarMode.CLOSE, title = view.context.getString(R.string.depositwithdraw_deposit_selectcoin_title), onNavigationClick = {
            activity?.onBackPressed()
        })

        // With no activity, the adapter and customTabsHelper stay unset, and d0 would then throw
        // when it reaches them.
        activity?.let {
            setupRecyclerView(it)
            customTabsHelper = CustomTabsHelper(it)
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The presenter answers with a state whose isRefreshing drives the spinner through the
            // subscription in d0.
            refreshProcessor.onNext(DepositCoinsListEvent.RefreshData)
        }
    }
}
