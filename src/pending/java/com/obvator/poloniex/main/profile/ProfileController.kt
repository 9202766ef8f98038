/*
 * Shows the profile screen: a swipe-to-refresh list of limits and features whose content comes
 * from ProfilePresenter through MVI. A pull on the refresh layout pushes a RefreshData event into
 * the processor that events() hands to the presenter. On attach, the controller subscribes to
 * presenter states three times, for the refreshing flag, the list items and errors, and applies
 * each on the main thread. A scroll listener is registered on attach and removed on detach so it
 * only runs while the view is attached.
 */
package com.obvator.poloniex.main.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setup
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.limitsfeatures.LimitsFeaturesResult
import com.obvator.poloniex.databinding.ProfileBinding
import com.obvator.poloniex.main.BaseController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class ProfileController : BaseController<ProfileBinding>(), MviView<ProfileState> {

    /**
     * Lateinit, so it must be assigned before onAttach runs, or attachView throws.
     */
    lateinit var presenter: ProfilePresenter

    private lateinit var profileAdapter: ProfileAdapter

    /**
     * A PublishProcessor does not replay, so a refresh pushed before the presenter subscribes to
     * events() is dropped.
     */
    private val refreshDataProcessor: PublishProcessor<ProfileEvent.RefreshData> = PublishProcessor.create()
    /**
     * Held in a field so the exact instance added in onAttach is the one removed in onDetach.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollState()
    }

    override fun getTitle() = "Profile Controller"

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setup(ToolbarMode.BACK, onNavigationClick = { activity?.onBackPressed() })

        profileAdapter = ProfileAdapter(router = router)

        binding.recyclerView.apply {
            adapter = profileAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        binding.swipeRefreshLayout.setOnRefreshListener { requestRefresh() }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = ProfileBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * Both refresh requests and dismissDialogProcessor's events reach the presenter through this
     * single merged stream.
     */
    override fun events(): Flowable<MviIntent> =
        Flowable.merge<MviIntent>(refreshDataProcessor, dismissDialogProcessor)

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The view is attached before the state subscriptions below are made.
        presenter.attachView(this)
        binding.recyclerView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // distinctUntilChanged sets the spinner only when the flag flips, not on every state.
        disposables.add(presenter.states()
            .map(ProfileState::isRefreshing)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyRefreshing))

        disposables.add(presenter.states()
            .map(ProfileState::limitsFeatures)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { limitsFeatures -> profileAdapter.setItems(limitsFeatures) })

        // The cast holds only while hasError implies result is an Error. With no
        // distinctUntilChanged here, each error state shows its own dialog.
        disposables.add(presenter.states()
            .filter(ProfileState::hasError)
            .map { it.result as LimitsFeaturesResult.Error }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyError))
    }

    override fun onDetach(view: View) {
        // The listener is removed before super.onDetach so no scroll callback runs once the view
        // is leaving.
        binding.recyclerView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetach(view)
        presenter.detachView()
    }

    private fun applyRefreshing(refreshing: Boolean) {
        this.binding.swipeRefreshLayout.isRefreshing = refreshing
    }

    private fun applyError(error: LimitsFeaturesResult.Error) {
        showErrorDialog(message = error.message)
    }

    private fun requestRefresh() {
        refreshDataProcessor.onNext(ProfileEvent.RefreshData)
    }

    // Marks the toolbar as selected once the list is scrolled away from the top.
    private fun updateScrollState() {
        // The scroll callback can fire when no binding is held, so binding is only read when
        // nullableBinding is present.
        if (nullableBinding != null) {
            binding.toolbar?.isSelected = binding.recyclerView.canScrollVertically(-1)
        }
    }
}
