/*
 * Shows the withdrawable coins as a divided vertical list with pull-to-refresh, driven by a
 * presenter in a view-state loop. onBindView sets up the close toolbar, the recycler and the
 * refresh gesture, and that setup creates the adapter that onAttach's item subscription writes to.
 * onAttach attaches the presenter and subscribes to its view state twice, once for the refreshing
 * flag and once for the item list. onDetach removes the scroll listener and detaches the
 * presenter. Refresh gestures become RefreshData events, which intents() merges with
 * dismissDialogProcessor into the stream the presenter reads.
 */
package com.obvator.poloniex.main.withdrawal.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WithdrawCoinsListBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.withdrawal.list.adapter.WithdrawCoinsAdapter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

class WithdrawCoinsListController : BaseController<WithdrawCoinsListBinding>(), MviView<WithdrawCoinsListState> {

  /**
   * Must be assigned before onAttach, which calls attachView on it.
   */
  lateinit var presenter: WithdrawCoinsListPresenter

  private lateinit var adapter: WithdrawCoinsAdapter
  /**
   * A PublishProcessor holds no past events, so a refresh pushed before the presenter subscribes
   * to intents() is lost.
   */
  private val refreshProcessor = PublishProcessor.create<WithdrawCoinsListEvent.RefreshData>()
  /**
   * Kept in a field so the same instance can be removed in onDetach.
   */
  private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
    updateScrollState()
  }

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    binding = WithdrawCoinsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun intents(): Flowable<MviIntent> {
    return Flowable.merge(dismissDialogProcessor, refreshProcessor)
  }

  override fun onBindView(view: View) {
    super.onBindView(view)

    binding.toolbar.setupToolbar(
      ToolbarMode.CLOSE,
      view.context.getString(2131888749),
      onNavigationClick = {
        activity?.onBackPressed()
      }
    )

    // The recycler and adapter are set up only when an activity is present, because the layout
    // manager and divider need its context.
    activity?.let { setupRecycler(it) }

    binding.swipeRefreshLayout.setOnRefreshListener {
      onRefreshRequested()
    }
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    presenter.attachView(this)

    binding.recyclerView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

    // distinctUntilChanged sets the spinner only when the flag flips, for example false, true,
    // true, false gives two updates, not three.
    disposables.add(
      presenter.viewState()
        .map { it.isRefreshing }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { refreshing ->
          binding.swipeRefreshLayout.isRefreshing = refreshing
        }
    )

    // Mapping to items and dropping equal consecutive lists means adapter.updateItems runs only
    // when the list itself changes, not on refresh-flag changes.
    disposables.add(
      presenter.viewState()
        .map { it.items }
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { items ->
          adapter.updateItems(items)
        }
    )
  }

  override fun onDetach(view: View) {
    // Removed before super.onDetach so the observer holds no listener for the detached view.
    binding.recyclerView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    super.onDetach(view)
    presenter.detachView()
  }

  override fun screenName(): String {
    return "Withdraw Coins List Controller"
  }

  private fun onRefreshRequested() {
    refreshProcessor.onNext(WithdrawCoinsListEvent.RefreshData)
  }

  // Marks the toolbar as selected while the list is scrolled away from its top.
  private fun updateScrollState() {
    if (bindingOrNull != null) {
      // canScrollVertically(-1) checks upward scrolling, so it is false only when the first row
      // sits at the top.
      binding.toolbar?.isSelected = binding.recyclerView.canScrollVertically(-1)
    }
  }

  private fun setupRecycler(context: Context) {
    val linearLayoutManager = LinearLayoutManager(context)

    val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)
    // If the inset drawable cannot be loaded, the decoration keeps its default divider.
    ContextCompat.getDrawable(context, R.drawable.item_inset_divider)?.let {
      dividerItemDecoration.setDrawable(it)
    }

    // The adapter gets the router, so its rows can navigate.
    adapter = WithdrawCoinsAdapter(router)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = linearLayoutManager
    binding.recyclerView.addItemDecoration(dividerItemDecoration)
  }

}
