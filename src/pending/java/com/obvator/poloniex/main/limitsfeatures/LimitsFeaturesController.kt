/*
 * Shows a limits and features list that follows the state stream of an injected presenter.
 * onViewBound sets up the close toolbar, the adapter and pull-to-refresh. onAttach then attaches
 * the presenter, adds the toolbar scroll listener and subscribes on the main thread to three parts
 * of state: the refreshing flag, the item list and errors shown as snackbars. A pull sends
 * RefreshData out through viewEvents. onDetach undoes what onAttach set up.
 */
package com.obvator.poloniex.main.limitsfeatures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.mvi.MviAction
import com.velrivex.mvi.MviView
import com.obvator.poloniex.databinding.LimitsFeaturesBinding
import com.obvator.poloniex.extensions.ToolbarMode
import com.obvator.poloniex.extensions.setupToolbar
import com.obvator.poloniex.main.BaseController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

class LimitsFeaturesController : BaseController<LimitsFeaturesBinding>(),
    MviView<LimitsFeaturesState> {

    override val name: String
        get() = "Limits Features Controller"

    @Inject
    lateinit var presenter: LimitsFeaturesPresenter

    /**
     * A PublishProcessor stores nothing, so a refresh pulled while nothing subscribes to
     * viewEvents is lost.
     */
    private val refreshDataProcessor = PublishProcessor.create<LimitsFeaturesEvent.RefreshData>()

    private val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            bindingOrNull()?.let {
                // canScrollVertically(-1) is true once the list has moved down from its top, so
                // the toolbar is selected only then.
                binding.toolbar?.isSelected = binding.limitsFeaturesList.canScrollVertically(-1)
            }
        }
    }

    private lateinit var limitsFeaturesAdapter: LimitsFeaturesAdapter

    override fun viewEvents(): Flowable<MviAction> = Flowable.merge(
        refreshDataProcessor,
        dismissDialogProcessor
    )

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attachView(this)

        binding.limitsFeaturesList.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // distinctUntilChanged skips states whose refreshing flag has not changed.
        disposables.add(presenter.state()
            .map(RefreshingMapper)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.swipeRefresh.isRefreshing = it
            }
        )

        disposables.add(presenter.state()
            .map(FeaturesListMapper)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // limitsFeaturesAdapter is assigned in onViewBound, which must run first or this
                // lateinit access throws.
                limitsFeaturesAdapter.setItems(it)
            }
        )

        // There is no distinctUntilChanged here, so every state that has an error shows a
        // snackbar, even when the same error repeats.
        disposables.add(presenter.state()
            .filter(ErrorPredicate)
            .map(ErrorResultMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showSnackbar(error = it.error)
            }
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)

        presenter.detachView()

        // Removing it here keeps the listener registered only between attach and detach.
        binding.limitsFeaturesList.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        initBinding(LimitsFeaturesBinding.inflate(inflater, container, false))

        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onNavigationClick = { activity?.onBackPressed() })

        limitsFeaturesAdapter = LimitsFeaturesAdapter(router)
        binding.limitsFeaturesList.apply {
            adapter = limitsFeaturesAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        binding.swipeRefresh.apply {
            setOnRefreshListener { refreshDataProcessor.onNext(LimitsFeaturesEvent.RefreshData) }
        }
    }
}
