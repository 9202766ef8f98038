/*
 * Shows the futures contract list: quotes come from the network, are grouped by settlement
 * currency and are fed into a multi-type adapter that mixes header rows and contract rows. The
 * base class drives loading. loadData refreshes KuMexDataManager's contract list, setLoading(true)
 * starts the quote request, and setLoading(false) cancels it. The "from" argument selects the
 * mode: when it is non-zero, the screen gets a close button, and a tap on a contract returns to
 * the caller. Otherwise the tap goes to IKuMexProxy.onContractClick.
 */
package com.cylabex.kumex.trade

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.cylabex.kumex.entity.ContractQuotes
import com.cylabex.kumex.helper.ContractItem
import com.cylabex.kumex.helper.ContractObjectProxy
import com.cylabex.kumex.helper.SettlementObject
import com.cylabex.kumex.helper.SettlementObjectProxy
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.util.ColorUtils
import com.cylabex.sdk.ItemAdapter
import com.cylabex.sdk.ItemBinder
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.util.ErrorHandler
import com.cylabex.utils.DimensionUtils.orEmptyString
import com.cylabex.utils.DimensionUtils.orZero
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

open class ContractListFragment : BasePageFragment() {

    /**
     * Built on first access, which is in setupRecyclerView, so an overriding createAdapter runs
     * only once the view exists.
     */
    private val contractAdapter: ItemAdapter<Any> by lazy { createAdapter() }

    companion object {}

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = contractAdapter

            // A divider is added only when the theme resolves android.R.attr.listDivider to a
            // drawable; otherwise rows have no separator.
            val drawable = ColorUtils.getAttrDrawable(this.context, android.R.attr.listDivider)
            if (drawable != null) {
                val decoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
                decoration.setDrawable(drawable)
                addItemDecoration(decoration)
            }
        }
    }

    private fun setupNavigationBar() {
        // A missing argument bundle or key gives 0, which keeps the default bar.
        val from = arguments?.getInt("from").orZero()
        if (from != 0){
            navigationBar()?.setLeftIcon(R.mipmap.kucoin_icon_login_close)
            navigationBar()?.setLeftOnclickListener { back() }
            navigationBar()?.setMainTitle(getString(R.string.futures))
        }
    }

    private fun loadContracts() {
        // Grouping runs on the io thread after the response arrives; only the finished list
        // reaches the main thread.
        ApiFactory.getService(AutoMarginService::class.java)
            .getContractQuotes()
            .map { groupByCurrency(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isEmpty()) showEmpty() else {
                    hideEmpty()
                    contractAdapter.setItems(it)
                }
            }, {
                // On failure the empty state shows under the error, and ErrorHandler gets
                // retryLoad as the retry action.
                showEmpty()
                ErrorHandler.handle(it) { retryLoad() }
            })
            .addTo(compositeDisposable)
        showLoading()
    }

    // Groups quotes by settlement currency; currency headers are only added when there is more than one group.
    private fun groupByCurrency(quotesList: List<ContractQuotes>): List<Any> {
        // mutableMapOf keeps insertion order, so groups appear in the order their currency is
        // first met. For example, quotes A(USDT), B(XBT), C(USDT) give [header USDT, A, C, header
        // XBT, B]. If all three were USDT, the result would be just [A, C].
        val map = mutableMapOf<String, ArrayList<ContractItem>>()
        quotesList.forEach { quotes ->
            val currency = KuMexDataManager.getContractList().find { it.symbol == quotes.symbol }?.settleCurrency
                .orEmptyString().also {
                    // The list is created before the add below, so map[currency] is never null
                    // there.
                    if (map[it] == null) map[it] = arrayListOf()
                }
            map[currency]?.add(ContractItem(currency, quotes))
        }
        return arrayListOf<Any>().apply {
            map.forEach { entry ->
                if (map.size > 1) add(SettlementObject(entry.key))
                addAll(entry.value)
            }
        }
    }

    private fun clearDisposables() {
        compositeDisposable.clear()
    }

    /**
     * Open so subclasses can supply other row types or click handling.
     */
    open fun createAdapter(): ItemAdapter<Any> = ItemAdapter.ItemAdapterBuilder<Any>()
            .addItemType(SettlementObject::class.java, SettlementObjectProxy::class.java)
            .addClickableItemType(ContractItem::class.java, ContractObjectProxy::class.java, object : ItemBinder<ContractItem>() {
                override fun onItemClick(view: View, position: Int, item: ContractItem) {
                    // The selection is stored in KuMexDataManager before navigating, so the next
                    // screen or the caller can read it.
                    KuMexDataManager.currentContract = item.contract
                    KuMexDataManager.currentSymbol = item.quotes.symbol.orEmptyString()

                    val from = arguments?.getInt("from").orZero()
                    if (from == 0){
                        IKuMexProxy.getInstance().onContractClick()
                    }else{
                       back()
                    }
                }
            })
            .setItemHelper(ContractTradeHelper())
            .build()

    override fun getLayoutId(): Int = R.layout.bkumex_fragment_contract_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigationBar()
        setupRecyclerView()
    }



    override fun loadData() {
        KuMexDataManager.loadContracts()
    }

    override fun setLoading(show: Boolean) {
        // false clears every subscription in compositeDisposable, not only the quote request.
        if (show) loadContracts() else clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
