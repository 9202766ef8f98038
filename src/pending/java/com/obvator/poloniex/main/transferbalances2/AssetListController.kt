/*
 * Shows a searchable list of currencies so the user can pick one. Text typed in the search field
 * becomes QueryChangedEvent intents for the presenter. Each presenter state is reduced to its
 * currency list, deduplicated and drawn on the main thread as adapter items, with the currency
 * whose code matches the current selection marked. Tapping an item stores it, navigates back and
 * reports it to the target controller. The starting selection is read in onContextAvailable and
 * the adapter is created in onBindView, and the state subscription in onAttach relies on both.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.Currency
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AssetListBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.theme.ThemeUtils
import com.obvator.poloniex.utils.DividerItemDecoration3
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class AssetListController : BaseController<AssetListBinding>, MviView<AssetListViewState> {

    companion object {
        /**
         * Packs the list as an ArrayList, as the Bundle API requires, and stores the optional
         * preselected currency under the key that onContextAvailable reads back.
         */
        private fun buildArguments(currencies: List<Currency>, currency: Currency?): Bundle {
            return Bundle().apply {
                putParcelableArrayList("currencies", currencies.toCollection(ArrayList()))
                putParcelable("currency_selected", currency)
            }
        }
    }

    override fun getTitle(): String {
        return "Asset Select Controller"
    }

    /**
     * Must be assigned before onAttach, which attaches this view to it and subscribes to its
     * states.
     */
    lateinit var presenter: AssetListPresenter

    private lateinit var assetAdapter: AssetAdapter

    constructor() : super()

    constructor(currencies: List<Currency>, currency: Currency?) :
        super(buildArguments(currencies, currency))

    private val popBack: () -> Unit = {
        navigateBack()
    }

    /**
     * This currency's code decides which row is marked, and the value is replaced when a row is
     * tapped.
     */
    private var selectedCurrency: Currency? = null

    private fun navigateBack() {
        activity?.apply {
            ViewUtils.hideKeyboard(this)
            onBackPressed()
        }
    }

    private val getItems: AssetListViewState.() -> List<Currency> = {
        currencies
    }

    /**
     * Marks rows by comparing codes, not objects. With a selected code of BTC and currencies BTC
     * and ETH, the BTC item is selected and the ETH item is not. An empty list shows the empty
     * view.
     */
    private val onAssetsLoaded = { currencies: List<Currency> ->
        val items = ArrayList<AssetAdapter.Item>(currencies.size)
        currencies.forEach {
            items.add(
                AssetAdapter.Item(
                    currency = it,
                    isSelected = it.code == selectedCurrency?.code
                )
            )
        }
        assetAdapter.setItems(items)
        binding.emptyView.visibility = if (currencies.isEmpty()) View.VISIBLE else View.GONE
    }

    private val onCloseClick: (View) -> Unit = {
        navigateBack()
    }

    private val toQueryEvent: (CharSequence) -> MviIntent = { query ->
        AssetListEvent.QueryChangedEvent(query.toString())
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        val context = view.context

        binding.toolbar.setupToolbar(
            mode = ToolbarMode.BACK,
            title = view.context.getString(R.string.asset_select),
            onClickAction = popBack
        )

        binding.closeButton.setOnClickListener(onCloseClick)

        // Set text colors
        val isNightTheme = ThemeUtils.isNightTheme(
            PoloniexApplication.instance().currentTheme()
        )

        val hintColor = ContextCompat.getColor(
            view.context,
            if (isNightTheme) R.color.white20 else R.color.grey40
        )
        binding.label.setTextColor(hintColor)

        // Add List details
        binding.assetList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration3(
                    this.context,
                    (layoutManager as LinearLayoutManager).orientation,
                    false
                ).apply {
                    ContextCompat.getDrawable(context, R.drawable.divider_height1)?.let {
                        setDrawable(it)
                    }
                }
            )

            // On tap the choice is stored before popBack runs and is then passed to the target
            // controller, which must implement AssetSelectionListener for the cast to succeed.
            assetAdapter = AssetAdapter {
                selectedCurrency = it
                popBack()
                targetController?.apply {
                    (this as AssetSelectionListener).onAssetSelected(selectedCurrency)
                }
            }
            adapter = assetAdapter
        }
    }

    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray(
            binding.search.textChangedFlowable
                .map(toQueryEvent)
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attachView(this)
        // distinctUntilChanged skips redraws when a new state carries a list equal to the previous
        // one. Observing on the main thread keeps adapter and view updates on the UI thread.
        disposables.add(
            presenter.states()
                .map(getItems)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAssetsLoaded)
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detachView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflated without attaching to the container, because the root is returned here rather
        // than added.
        binding = AssetListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        selectedCurrency = args.getParcelable("currency_selected")
    }
}
