/*
 * Lists futures contracts that match a search and swaps the list for an empty view when nothing
 * matches. On attach it registers with the injected presenter and subscribes twice to its view
 * states. One stream feeds sorted contracts to the adapter, and the other feeds the empty flag.
 * The adapter's binder for a contract item saves a futures search-history entry and sets the
 * current contract and symbol before calling onContractClick.
 */
package com.obvator.poloniex.main.search.futures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.searchmanager.SearchManager
import com.velrivex.poloniex.domain.search.history.SearchHistory
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.helper.ContractItem
import com.cylabex.kumex.helper.GlobalSearchContractObjectProxy
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.trade.ContractTradeHelper
import com.cylabex.sdk.ItemAdapter
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.text.StringUtils
import com.obvator.poloniex.databinding.SearchFuturesBinding
import com.obvator.poloniex.main.BaseController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import javax.inject.Inject

class SearchFuturesController : BaseController<SearchFuturesBinding>(), MviView<SearchFuturesViewModel> {

    override fun getTitle(): String = "SearchFutures Controller"

    @Inject
    lateinit var presenter: SearchFuturesPresenter

    @Inject
    lateinit var searchManager: SearchManager

    private val contractAdapter: ItemAdapter<Any> by lazy { buildAdapter() }

    private fun buildAdapter(): ItemAdapter<Any> {
        return ItemAdapter.ItemAdapterBuilder<Any>()
            .register(ContractItem::class.java, GlobalSearchContractObjectProxy::class.java, object : ItemBinder<ContractItem>() {
                override fun bind(view: View, position: Int, data: ContractItem) {
                    KuMexDataManager.setCurrentContract(data.info)
                    KuMexDataManager.setCurrentSymbol(StringUtils.nullToEmpty(data.quote.symbol))
                    val symbol = StringUtils.nullToEmpty(data.quote.symbol)
                    // The display name is the contract info's show text without tag, falling back
                    // to the symbol when info is null or yields null; a missing quote symbol
                    // becomes an empty string.
                    val name = StringUtils.firstNotNull(data.info?.getShowText(view.context, showTag = false), symbol).toString()
                    val searchHistory = SearchHistory(symbol, name, Date(), SearchHistory.Type.FUTURES)
                    // Records the visit as a FUTURES entry stamped with the current time before
                    // the contract click is forwarded.
                    searchManager.saveHistory(searchHistory)
                    KuMexDataManager.setCurrentContract(data.info)
                    KuMexDataManager.setCurrentSymbol(symbol)
                    IKuMexProxy.instance().onContractClick()
                }
            })
            .addHelper(ContractTradeHelper())
            .build()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = contractAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Hide the keyboard while the list is scrolled down
                activity?.apply {
                    if (dy > 0) {
                        ViewUtils.hideKeyboard(this)
                    }
                }
            }
        })
    }

    override fun intents(): Flowable<MviIntent> {
        // This view emits no intents: the returned stream completes at once with no items, so
        // state only flows from presenter to view.
        return Flowable.empty()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)
        // Each subscription maps the state to one value and drops repeats, so the adapter and
        // visibility change only when that value changes; observeOn moves view work to the main
        // thread.
        disposables.add(presenter.viewStates()
            .map { it.getSortedFutures() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                contractAdapter.submitList(it)
            })
        disposables.add(presenter.viewStates()
            .map { it.isEmpty }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // True shows only the empty view; false, including when isEmpty bails out on
                // missing inputs, shows only the list.
                if (it) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            })
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup): View {
        // attachToParent is false, leaving it to the caller to add the returned root to the
        // container; the binding is stored for onViewCreated and onAttach.
        binding = SearchFuturesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
