/*
 * Shows a list of alerts, optionally for one currency pair, and routes user actions through an MVI
 * presenter. onBindView builds the adapter, swipe helper and toolbar, then reads the pair from the
 * arguments. i0 attaches the presenter and subscribes to slices of its state stream to drive the
 * list, progress, title, empty view and add button; s0 detaches it. Delete events reach the
 * presenter through intents, which merges the adapter's processor with dismissDialogProcessor. The
 * add button and the Edit swipe action push CreateAlertController or AllMarketsController onto the
 * router.
 */
package com.obvator.poloniex.main.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.Alert
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AlertsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.alerts.createalert.CreateAlertController
import com.obvator.poloniex.main.markets.AllMarketsController
import com.obvator.poloniex.utils.PoloAlertDialogBuilder
import com.obvator.poloniex.utils.SwipeHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

class AlertsController : BaseController<AlertsBinding>, MviView<AlertsState> {

    /**
     * Stores the pair in the arguments Bundle so the controller can be recreated from it. With the
     * no-argument constructor that entry is absent and currencyPair stays null.
     */
    constructor(pair: CurrencyPair) : super(Bundle().apply {
        putParcelable(ARG_CURRENCY_PAIR, pair)
    })

    constructor() : super()

    init {
        // Conductor's RETAIN_DETACH keeps the view while the controller is detached, so the
        // bindings made in onBindView outlive a detach.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Assigned in setupList during onBindView. intents reads adapter.deleteAlertProcessor, so
     * intents must not run before the view is bound.
     */
    private lateinit var adapter: AlertsAdapter
    lateinit var presenter: AlertsPresenter

    /**
     * Chooses the add-button target at click time: null opens the market list in alert mode,
     * otherwise the create screen for this pair.
     */
    private var currencyPair: CurrencyPair? = null

    override fun onBindView(view: View) {
        super.onBindView(view)
        setupList(view.context)
        binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onCloseClick = { activity?.onBackPressed() })
        currencyPair = args.getParcelable(ARG_CURRENCY_PAIR)
    }

    /**
     * Returns true on both paths. It calls router.M() when router.j() is above 1, and otherwise
     * hands the event to the activity's onBackPressed.
     */
    override fun Y(): Boolean {
        if (router.j() > 1) {
            router.M()
        } else {
            activity?.onBackPressed()
        }
        return true
    }

    override fun intents(): Flowable<MviIntent> {
        return Flowable.merge(adapter.deleteAlertProcessor, dismissDialogProcessor)
    }

    override fun i0(view: View) {
        super.i0(view)
        // The presenter is attached before any states() subscription below; presenter is lateinit
        // and must already be assigned here.
        presenter.attach(this)
        binding.addButton.setupWithRecyclerView(binding.alertsList)
        // The markets list only decides which branch the add button takes. distinctUntilChanged
        // rebinds the click listener only when that list changes.
        disposables += presenter.states()
            .map { it.markets }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupAddButton)
        // Only settled states reach updateAlerts. Equal consecutive states are dropped, so the
        // adapter is not refilled with identical data.
        disposables += presenter.states()
            .filter { !it.inProgress }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateAlerts)
        disposables += presenter.states()
            .map { it.inProgress }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateProgress)

        // Uses the computed title as the distinct key, so the header text changes only when the
        // title string differs, then computes it again for display.
        disposables += presenter.states()
            .distinctUntilChanged { vm -> vm.title(view.context) }
            .map { it.title(view.context) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { title -> binding.titleText.text = view.context.getString(R.string.my_alerts_for, title) }
        disposables += presenter.states()
            .filter { it.noAlerts }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showNoAlerts)
        // This has no distinctUntilChanged, so every state that carries a pair calls showPair
        // again, even when the pair is unchanged.
        disposables += presenter.states()
            .filter { it.pair != null }
            .map { it.pair!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showPair)
    }

    override fun s0(view: View) {
        super.s0(view)
        presenter.detach()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        setBinding(AlertsBinding.inflate(inflater, container, false))
        return binding.root
    }

    override val screenName: String
        get() = "Alerts Controller"

    private fun setupList(context: Context) {
        // Tapping an item only opens a confirmation dialog. The Delete event is sent only from the
        // OK button, and nothing happens if the view is already gone.
        adapter = AlertsAdapter(AlertsAdapter.Listener { alertItem ->
            val context = view?.context ?: return@Listener
            PoloAlertDialogBuilder(context)
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    adapter.deleteAlertProcessor.onNext(AlertsEvent.Delete(alertItem))
                }
                .setMessage(R.string.delete_alert_confirmation)
                .create()
                .show()
        })
        // Attaching the ItemTouchHelper lets AlertSwipeHelper decide per row whether it can be
        // swiped and which buttons it reveals.
        AlertSwipeHelper(context, binding.alertsList).let {
            ItemTouchHelper(it).attachToRecyclerView(binding.alertsList)
        }
        val layoutManager = LinearLayoutManager(context)
        binding.alertsList.adapter = adapter
        binding.alertsList.layoutManager = layoutManager
        // The divider is added only if the drawable resolves; a null drawable leaves the list
        // without dividers.
        val dividerDrawable = ContextCompat.getDrawable(binding.alertsList.context, R.drawable.line_divider)
        dividerDrawable?.let {
            binding.alertsList.addItemDecoration(
                DividerItemDecoration(binding.alertsList.context, layoutManager.orientation).apply {
                    setDrawable(dividerDrawable)
                }
            )
        }
    }

    /**
     * Receives the markets list from the state. An empty list shows the pair title instead of
     * navigating. Otherwise currencyPair is checked when the button is clicked, not when the
     * listener is set, so it reflects the arguments read in onBindView.
     */
    private fun setupAddButton(alerts: List<*>) {
        binding.addButton.setOnClickListener {
            when {
                alerts.isEmpty() -> showPairTitle()
                currencyPair == null -> router?.U(RouterTransaction
                    .with(AllMarketsController(isAlertMode = true))
                    .h(e_2())
                    .f(e_2())
                )
                else -> router?.U(RouterTransaction
                    .with(CreateAlertController(currencyPair!!))
                    .h(e_2())
                    .f(e_2())
                )
            }
        }
    }

    /**
     * A null or empty alert list clears the adapter and shows the progress bar. A non-empty list
     * hides both the progress bar and the empty view before the items are shown.
     */
    private fun updateAlerts(alerts: AlertsState) {
        val alertList = alerts.alerts
        if (alertList.isNullOrEmpty()) {
            adapter.updateItems(emptyList())
            showLoadingState()
        } else {
            hideLoadingState()
            adapter.updateItems(alertList)
        }
    }

    private fun updateProgress(inProgress: Boolean) {
        if (inProgress) {
            showLoadingState()
        } else {
            hideLoadingState()
        }
    }

    /**
     * Passes the pair state's title and message to showPairTitle.
     */
    private fun showPair(pair: PairState) {
        showPairTitle(pair.title, pair.message)
    }

    /**
     * Shows the no-alerts text without its icon and hides the progress bar. The state argument is
     * not read.
     */
    private fun showNoAlerts(alerts: AlertsState) {
        binding.emptyText.setText(R.string.no_alerts)
        binding.emptyIcon.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Hides the empty view as well as the spinner, so a later showNoAlerts call is needed to show
     * the empty text again.
     */
    private fun hideLoadingState() {
        binding.emptyView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.alertsList.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
    }

    private fun hideErrorState() {
        binding.errorView.visibility = View.GONE
        binding.alertsList.visibility = View.VISIBLE
    }

    private inner class AlertSwipeHelper(
        private val context: Context,
        recyclerView: RecyclerView
    ) : SwipeHelper(context, recyclerView) {

        /**
         * Returning 0 turns off swiping for positions where the adapter has no alert. Rows that do
         * have one can be swiped left only.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val alert = adapter.getAlertAt(viewHolder.adapterPosition)
            return if (alert == null) {
                0
            } else {
                ItemTouchHelper.LEFT
            }
        }

        /**
         * Adds Delete first and Edit second. Each takes its colours from theme attributes, with
         * the given colour resources as fallbacks.
         */
        override fun addActions(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<Button>?) {
            buffer?.add(
                Button(
                    context = context,
                    title = "Delete",
                    backgroundColor = context.getThemeColor(R.attr.colorError, R.color.unprofitableColor),
                    textColor = context.getThemeColor(android.R.attr.textColorPrimaryInverse, android.R.color.white),
                    listener = DeleteSwipeAction(this@AlertsController)
                )
            )
            buffer?.add(
                Button(
                    context = context,
                    title = "Edit",
                    backgroundColor = context.getThemeColor(com.ixrerex.nv.R.attr.colorPrimary, R.color.colorPrimary),
                    textColor = context.getThemeColor(android.R.attr.textColorPrimaryInverse, android.R.color.white),
                    listener = EditSwipeAction(this@AlertsController)
                )
            )
        }

        private inner class DeleteSwipeAction(val controller: AlertsController) : Listener {
            override fun onClick(position: Int) {
                // Unlike a tap, a swipe delete sends the Delete event at once with no confirmation
                // dialog. Positions without an alert are ignored.
                val alert = controller.adapter.getAlertAt(position)?.alert
                if (alert != null) {
                    controller.adapter.deleteAlertProcessor.onNext(AlertsEvent.Delete(alert))
                }
            }
        }

        private inner class EditSwipeAction(val controller: AlertsController) : Listener {
            override fun onClick(position: Int) {
                // Returns without navigating if the position has no alert; otherwise it opens
                // CreateAlertController with that alert cast to Alert.
                val alert = controller.adapter.getAlertAt(position)?.alert ?: return
                controller.router?.U(
                    RouterTransaction.with(CreateAlertController(alert as Alert))
                        .f(e_2())
                        .h(e_2())
                )
            }
        }

    }

    companion object {
        /**
         * Bundle key shared by the pair constructor and onBindView; both must use the same key for
         * the pair to be found again.
         */
        private const val ARG_CURRENCY_PAIR = "currency_pair"
    }

}
